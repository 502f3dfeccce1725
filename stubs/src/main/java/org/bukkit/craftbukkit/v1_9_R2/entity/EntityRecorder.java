// Part of the stand-in server: turns what the NMS world reports about entities into Bukkit events and records.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import net.minecraft.server.v1_9_R2.BlockPosition;
import net.minecraft.server.v1_9_R2.Entity;
import net.minecraft.server.v1_9_R2.EntityArrow;
import net.minecraft.server.v1_9_R2.EntityEnderPearl;
import net.minecraft.server.v1_9_R2.EntityFallingBlock;
import net.minecraft.server.v1_9_R2.EntityFireworks;
import net.minecraft.server.v1_9_R2.EntityHuman;
import net.minecraft.server.v1_9_R2.MovingObjectPosition;
import net.minecraft.server.v1_9_R2.SoundCategory;
import net.minecraft.server.v1_9_R2.SoundEffect;
import net.minecraft.server.v1_9_R2.World;

/**
 * The world's recorder, put in front of the one it had (which still gets every call after the events):
 * a projectile hit fires ProjectileHitEvent and, on a living entity, EntityDamageByEntityEvent (damager =
 * the projectile; an ender pearl then teleports its thrower, a splash potion gives its effects); a landing falling block fires
 * EntityChangeBlockEvent; an explosion fires EntityExplodeEvent and is recorded; a firework burst is recorded.
 */
public final class EntityRecorder implements World.Recorder {

    private final World.Recorder next;
    private final CraftWorld world;

    private EntityRecorder(World.Recorder next, CraftWorld world) {
        this.next = next;
        this.world = world;
    }

    /** Puts an EntityRecorder on the world, once. */
    public static void install(CraftWorld world) {
        World handle = world.getHandle();
        if (!(handle.recorder instanceof EntityRecorder)) {
            handle.recorder = new EntityRecorder(handle.recorder, world);
        }
    }

    private Location at(double x, double y, double z) {
        return new Location(world, x, y, z);
    }

    @Override
    public void sound(EntityHuman except, double x, double y, double z, SoundEffect sound, SoundCategory category,
            float volume, float pitch) {
        next.sound(except, x, y, z, sound, category, volume, pitch);
    }

    @Override
    public void hit(Entity projectile, MovingObjectPosition hit) {
        CraftEntity craft = CraftEntity.of(projectile);
        Location where = at(hit.pos.x, hit.pos.y, hit.pos.z);
        CraftEntity target = hit.type == MovingObjectPosition.EnumMovingObjectType.ENTITY ? CraftEntity.of(hit.entity)
                : null;
        world.record(where, craft.getType() + " #" + craft.getEntityId() + " hit "
                + (target != null ? "entity #" + target.getEntityId() : "block " + hit.a()));
        if (craft instanceof Projectile) {
            Bukkit.getPluginManager().callEvent(new ProjectileHitEvent((Projectile) craft));
        }
        if (target instanceof CraftLivingEntity) {
            // Arrow damage is the handle's raw damage field, not scaled by speed as in the game;
            // every other projectile deals 0.
            double damage = projectile instanceof EntityArrow ? ((EntityArrow) projectile).damage : 0;
            EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(craft, target, DamageCause.PROJECTILE,
                    damage);
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                ((CraftLivingEntity) target).applyDamage(event.getDamage());
            }
        }
        if (projectile instanceof EntityEnderPearl && craft instanceof CraftProjectile
                && ((CraftProjectile) craft).getShooter() instanceof CraftPlayer) {
            CraftPlayer thrower = (CraftPlayer) ((CraftProjectile) craft).getShooter();
            if (thrower.isOnline() && thrower.getWorld() == world) {
                Location to = where.clone();
                to.setYaw(thrower.getLocation().getYaw());
                to.setPitch(thrower.getLocation().getPitch());
                // No fall damage follows, unlike the game, where a landing pearl hurts its thrower
                // by 5.
                thrower.teleport(to, PlayerTeleportEvent.TeleportCause.ENDER_PEARL);
            }
        }
        if (projectile instanceof net.minecraft.server.v1_9_R2.EntityPotion) {
            splash((net.minecraft.server.v1_9_R2.EntityPotion) projectile, where);
        }
        next.hit(projectile, hit);
    }

    /** A splash potion gives its item's CustomPotionEffects to the living entities within 4 blocks of the hit. */
    private void splash(net.minecraft.server.v1_9_R2.EntityPotion potion, Location where) {
        net.minecraft.server.v1_9_R2.NBTTagCompound tag = potion.getItem() == null ? null : potion.getItem().getTag();
        if (tag == null) {
            return;
        }
        net.minecraft.server.v1_9_R2.NBTTagList list = tag.getList("CustomPotionEffects", 10);
        // Every entity in range gets the full duration and no PotionSplashEvent fires, unlike
        // CraftBukkit, which fires that event and shortens effects with distance; only
        // CustomPotionEffects are read, not the base potion.
        for (org.bukkit.entity.Entity near : world.getNearbyEntities(where, 4, 4, 4)) {
            if (near instanceof CraftLivingEntity && near.getLocation().distanceSquared(where) <= 16) {
                for (int i = 0; i < list.size(); i++) {
                    net.minecraft.server.v1_9_R2.NBTTagCompound effect = list.get(i);
                    org.bukkit.potion.PotionEffectType type =
                            org.bukkit.potion.PotionEffectType.getById(effect.getByte("Id"));
                    if (type != null) {
                        ((CraftLivingEntity) near).addPotionEffect(new org.bukkit.potion.PotionEffect(type,
                                effect.getInt("Duration"), effect.getByte("Amplifier")));
                    }
                }
            }
        }
    }

    @Override
    public boolean landed(EntityFallingBlock block) {
        BlockPosition pos = new BlockPosition(block);
        Block target = world.getBlockAt(pos.getX(), pos.getY(), pos.getZ());
        Material to = Material.getMaterial(block.typeId);
        EntityChangeBlockEvent event = new EntityChangeBlockEvent(CraftEntity.of(block), target,
                to == null ? Material.AIR : to, (byte) block.data);
        Bukkit.getPluginManager().callEvent(event);
        return !event.isCancelled() && next.landed(block);
    }

    @Override
    public void explode(Entity source, double x, double y, double z, float power, boolean fire) {
        // The block list is always empty, unlike CraftBukkit, which passes the blocks the
        // explosion would break.
        EntityExplodeEvent event = new EntityExplodeEvent(CraftEntity.of(source), new ArrayList<Block>());
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        world.record(at(x, y, z), "explosion of " + CraftEntity.of(source).getType() + " power " + power);
        next.explode(source, x, y, z, power, fire);
    }

    @Override
    public void detonate(EntityFireworks firework) {
        CraftEntity craft = CraftEntity.of(firework);
        String effects = craft instanceof CraftFirework ? ((CraftFirework) craft).describeEffects() : "";
        world.record(at(firework.locX, firework.locY, firework.locZ), "firework detonated" + effects);
        next.detonate(firework);
    }

    /** A head in an occluding block: EntityDamageEvent SUFFOCATION (1), at most once in 10 ticks. */
    @Override
    public void inBlock(net.minecraft.server.v1_9_R2.EntityLiving entity) {
        Location head = at(entity.locX, entity.locY + entity.getHeadHeight(), entity.locZ);
        if (entity.noDamageTicks > 0 || !head.getBlock().getType().isOccluding()) {
            return;
        }
        entity.noDamageTicks = 10;
        CraftEntity craft = CraftEntity.of(entity);
        org.bukkit.event.entity.EntityDamageEvent event = new org.bukkit.event.entity.EntityDamageEvent(craft,
                DamageCause.SUFFOCATION, 1);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled() && craft instanceof CraftLivingEntity) {
            ((CraftLivingEntity) craft).applyDamage(event.getDamage());
        }
        next.inBlock(entity);
    }
}
