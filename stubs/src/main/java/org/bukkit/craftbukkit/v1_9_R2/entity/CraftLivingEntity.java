// Part of the stand-in server: a living entity (health, potion effects, equipment, projectiles).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftEntityEquipment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

import net.minecraft.server.v1_9_R2.Entity;
import net.minecraft.server.v1_9_R2.EntityArrow;
import net.minecraft.server.v1_9_R2.EntityEnderPearl;
import net.minecraft.server.v1_9_R2.EntityFireball;
import net.minecraft.server.v1_9_R2.EntityLargeFireball;
import net.minecraft.server.v1_9_R2.EntityLiving;
import net.minecraft.server.v1_9_R2.EntityProjectile;
import net.minecraft.server.v1_9_R2.EntitySnowball;
import net.minecraft.server.v1_9_R2.EntityWitherSkull;

/**
 * Health lives on the handle. Potion effects are kept here with the server tick they were added at; an
 * effect is gone once its duration in ticks has passed.
 */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {

    private static final class Active {
        final PotionEffect effect;
        final int since;

        Active(PotionEffect effect, int since) {
            this.effect = effect;
            this.since = since;
        }
    }

    private final Map<PotionEffectType, Active> effects = new LinkedHashMap<>();
    private EntityEquipment equipment;

    public CraftLivingEntity(CraftServer server, EntityLiving entity) {
        super(server, entity);
    }

    @Override
    public EntityLiving getHandle() {
        return (EntityLiving) entity;
    }

    private int now() {
        return server != null ? server.getTickCount() : 0;
    }

    // ---- health

    /** Damage with cause CUSTOM: EntityDamageEvent, then the health drops unless it was cancelled. */
    @Override
    public void damage(double amount) {
        EntityDamageEvent event = new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            applyDamage(event.getDamage());
        }
    }

    /** Stand-in: takes the damage without an event (the caller fired it); at 0 health it dies. */
    public void applyDamage(double amount) {
        if (amount <= 0 || !getHandle().isAlive()) {
            return;
        }
        getHandle().setHealth((float) (getHandle().getHealth() - amount));
        if (getHandle().getHealth() <= 0) {
            died();
        }
    }

    /** Health reached 0: a mob dies (a player overrides this). */
    protected void died() {
        remove();
    }

    // ---- looks

    @Override
    public Location getEyeLocation() {
        Location loc = getLocation();
        loc.setY(loc.getY() + getHandle().getHeadHeight());
        return loc;
    }

    @Override
    public EntityEquipment getEquipment() {
        if (equipment == null) {
            equipment = new CraftEntityEquipment(this);
        }
        return equipment;
    }

    @Override
    public boolean isGlowing() {
        return super.isGlowing() || hasPotionEffect(PotionEffectType.GLOWING);
    }

    // ---- potion effects

    /**
     * Adds the effect; an active effect of the same type with a higher level, or the same level and longer
     * left, stays (false).
     */
    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        if (effect == null) {
            return false;
        }
        PotionEffect old = current(effect.getType());
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() > effect.getDuration())) {
            return false;
        }
        effects.put(effect.getType(), new Active(effect, now()));
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /** Stand-in extra. */
    public boolean hasPotionEffect(PotionEffectType type) {
        return current(type) != null;
    }

    /** The active effects, each with the duration left. */
    public Collection<PotionEffect> getActivePotionEffects() {
        List<PotionEffect> result = new ArrayList<>();
        for (Iterator<Active> it = effects.values().iterator(); it.hasNext();) {
            PotionEffect left = left(it.next());
            if (left == null) {
                it.remove();
            } else {
                result.add(left);
            }
        }
        return result;
    }

    private PotionEffect current(PotionEffectType type) {
        Active active = effects.get(type);
        if (active == null) {
            return null;
        }
        PotionEffect left = left(active);
        if (left == null) {
            effects.remove(type);
        }
        return left;
    }

    private PotionEffect left(Active active) {
        PotionEffect e = active.effect;
        if (e.getDuration() == Integer.MAX_VALUE) {
            return e;
        }
        int left = e.getDuration() - (now() - active.since);
        if (left <= 0) {
            return null;
        }
        return new PotionEffect(e.getType(), left, e.getAmplifier(), e.isAmbient(), e.hasParticles());
    }

    // ---- projectiles

    /**
     * Launches a snowball, ender pearl or arrow (thrown from the eyes along the look, speed 1.5, arrows 3)
     * or a fireball / wither skull (flying along the look); a given velocity replaces the speed.
     */
    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity) {
        EntityLiving me = getHandle();
        Vector look = getEyeLocation().getDirection();
        Entity launched;
        if (Snowball.class.isAssignableFrom(projectile)) {
            launched = new EntitySnowball(me.world, me);
        } else if (EnderPearl.class.isAssignableFrom(projectile)) {
            launched = new EntityEnderPearl(me.world, me);
        } else if (Arrow.class.isAssignableFrom(projectile)) {
            launched = new EntityArrow(me.world, me);
        } else if (Fireball.class.isAssignableFrom(projectile)) {
            EntityFireball fireball = WitherSkull.class.isAssignableFrom(projectile) ? new EntityWitherSkull(me.world)
                    : new EntityLargeFireball(me.world);
            fireball.shooter = me;
            Location eye = getEyeLocation();
            fireball.setPositionRotation(eye.getX() + look.getX(), eye.getY() + look.getY(),
                    eye.getZ() + look.getZ(), me.yaw, me.pitch);
            Vector dir = velocity != null ? velocity : look;
            fireball.setDirection(dir.getX(), dir.getY(), dir.getZ());
            launched = fireball;
        } else {
            throw new IllegalArgumentException("Cannot launch " + projectile.getName());
        }
        if (launched instanceof EntityProjectile) {
            float speed = launched instanceof EntityArrow ? 3.0F : 1.5F;
            ((EntityProjectile) launched).shoot(look.getX(), look.getY(), look.getZ(), speed, 1.0F);
        }
        if (velocity != null) {
            launched.motX = velocity.getX();
            launched.motY = velocity.getY();
            launched.motZ = velocity.getZ();
        }
        me.world.addEntity(launched);
        CraftProjectile result = (CraftProjectile) of(launched);
        result.setShooter(this);
        return projectile.cast(result);
    }
}
