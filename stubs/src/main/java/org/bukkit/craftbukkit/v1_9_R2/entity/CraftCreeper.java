// Part of the stand-in server: a creeper (powered is kept here).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Creeper;

import net.minecraft.server.v1_9_R2.EntityCreeper;

public class CraftCreeper extends CraftMonster implements Creeper {

    private boolean powered;

    public CraftCreeper(CraftServer server, EntityCreeper entity) {
        super(server, entity);
    }

    @Override
    public EntityCreeper getHandle() {
        return (EntityCreeper) entity;
    }

    @Override
    public void setPowered(boolean value) {
        // Kept only here; CraftBukkit stores it on the handle.
        powered = value;
    }

    /** Stand-in extra. */
    public boolean isPowered() {
        return powered;
    }
}
