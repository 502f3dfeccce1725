// Part of the stand-in server: a thrown snowball.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Snowball;

import net.minecraft.server.v1_9_R2.EntitySnowball;

public class CraftSnowball extends CraftProjectile implements Snowball {

    public CraftSnowball(CraftServer server, EntitySnowball entity) {
        super(server, entity);
    }

    @Override
    public EntitySnowball getHandle() {
        return (EntitySnowball) entity;
    }
}
