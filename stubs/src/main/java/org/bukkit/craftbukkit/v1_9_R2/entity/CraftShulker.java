// Part of the stand-in server: a shulker.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Shulker;

import net.minecraft.server.v1_9_R2.EntityShulker;

public class CraftShulker extends CraftGolem implements Shulker {

    public CraftShulker(CraftServer server, EntityShulker entity) {
        super(server, entity);
    }

    @Override
    public EntityShulker getHandle() {
        return (EntityShulker) entity;
    }
}
