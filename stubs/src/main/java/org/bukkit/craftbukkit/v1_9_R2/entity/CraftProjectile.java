// Part of the stand-in server: a projectile (thrown, shot or a fireball) and who launched it.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

import net.minecraft.server.v1_9_R2.Entity;
import net.minecraft.server.v1_9_R2.EntityFireball;
import net.minecraft.server.v1_9_R2.EntityLiving;
import net.minecraft.server.v1_9_R2.EntityProjectile;

/** The shooter is kept here; without one set, the handle's thrower (if any) is reported. */
public class CraftProjectile extends CraftEntity implements Projectile {

    private ProjectileSource shooter;

    public CraftProjectile(CraftServer server, Entity entity) {
        super(server, entity);
    }

    @Override
    public ProjectileSource getShooter() {
        if (shooter != null) {
            return shooter;
        }
        EntityLiving thrower = entity instanceof EntityProjectile ? ((EntityProjectile) entity).getShooter()
                : entity instanceof EntityFireball ? ((EntityFireball) entity).shooter : null;
        CraftEntity craft = of(thrower);
        return craft instanceof ProjectileSource ? (ProjectileSource) craft : null;
    }

    @Override
    public void setShooter(ProjectileSource source) {
        shooter = source;
        if (entity instanceof EntityFireball) {
            ((EntityFireball) entity).shooter = source instanceof CraftLivingEntity
                    ? ((CraftLivingEntity) source).getHandle() : null;
        }
    }
}
