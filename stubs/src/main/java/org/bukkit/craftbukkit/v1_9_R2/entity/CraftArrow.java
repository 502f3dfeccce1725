// Part of the stand-in server: an arrow.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Arrow;

import net.minecraft.server.v1_9_R2.EntityArrow;

public class CraftArrow extends CraftProjectile implements Arrow {

    public CraftArrow(CraftServer server, EntityArrow entity) {
        super(server, entity);
    }

    @Override
    public EntityArrow getHandle() {
        return (EntityArrow) entity;
    }
}
