// Part of the stand-in server: a fireball; its velocity is also its direction of flight.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Fireball;
import org.bukkit.util.Vector;

import net.minecraft.server.v1_9_R2.EntityFireball;

public class CraftFireball extends CraftProjectile implements Fireball {

    public CraftFireball(CraftServer server, EntityFireball entity) {
        super(server, entity);
    }

    @Override
    public EntityFireball getHandle() {
        return (EntityFireball) entity;
    }

    @Override
    public void setVelocity(Vector velocity) {
        super.setVelocity(velocity);
        getHandle().setDirection(velocity.getX(), velocity.getY(), velocity.getZ());
    }
}
