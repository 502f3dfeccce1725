// Part of the stand-in server: a slime (size on the handle).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Slime;

import net.minecraft.server.v1_9_R2.EntitySlime;

public class CraftSlime extends CraftLivingEntity implements Slime {

    public CraftSlime(CraftServer server, EntitySlime entity) {
        super(server, entity);
    }

    @Override
    public EntitySlime getHandle() {
        return (EntitySlime) entity;
    }

    @Override
    public void setSize(int size) {
        getHandle().setSize(size, true);
    }

    /** Stand-in extra. */
    public int getSize() {
        return getHandle().getSize();
    }
}
