// Part of the stand-in server: the Bukkit view of an NMS entity; every state read and write goes to the handle.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.entity.*;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.util.Vector;

import net.minecraft.server.v1_9_R2.*;
import net.minecraft.server.v1_9_R2.MathHelper;

/**
 * Wraps an NMS entity. Wrappers are made once per handle (kept in {@code nms.Entity.bukkitEntity}) by
 * {@link #getEntity}, which picks the Craft class from the handle's NMS class. {@link #spawn} makes a new
 * entity for a Bukkit interface (World.spawn).
 */
public class CraftEntity implements org.bukkit.entity.Entity {

    /** Makes the wrapper of a handle. */
    private interface Wrapper extends BiFunction<CraftServer, net.minecraft.server.v1_9_R2.Entity, CraftEntity> {
    }

    /** Makes a new NMS entity in a world. */
    private interface Maker extends Function<net.minecraft.server.v1_9_R2.World, net.minecraft.server.v1_9_R2.Entity> {
    }

    /** NMS class to its wrapper; the handle's class is looked up walking up its superclasses. */
    private static final Map<Class<?>, Wrapper> WRAPPERS = new LinkedHashMap<>();
    /** Bukkit interface to the NMS entity World.spawn makes for it, most specific first. */
    private static final Map<Class<?>, Maker> SPAWNS = new LinkedHashMap<>();

    static {
        wrap(EntityPlayer.class, (s, e) -> new CraftPlayer(s, (EntityPlayer) e));
        wrap(EntityArmorStand.class, (s, e) -> new CraftArmorStand(s, (EntityArmorStand) e));
        wrap(EntityItem.class, (s, e) -> new CraftItem(s, (EntityItem) e));
        wrap(EntityFallingBlock.class, (s, e) -> new CraftFallingBlock(s, (EntityFallingBlock) e));
        wrap(EntityFireworks.class, (s, e) -> new CraftFirework(s, (EntityFireworks) e));
        wrap(EntityTNTPrimed.class, (s, e) -> new CraftTNTPrimed(s, (EntityTNTPrimed) e));
        wrap(EntityLightning.class, (s, e) -> new CraftLightningStrike(s, (EntityLightning) e));
        wrap(EntityWitherSkull.class, (s, e) -> new CraftWitherSkull(s, (EntityWitherSkull) e));
        wrap(EntityLargeFireball.class, (s, e) -> new CraftLargeFireball(s, (EntityLargeFireball) e));
        wrap(EntityFireball.class, (s, e) -> new CraftFireball(s, (EntityFireball) e));
        wrap(EntityArrow.class, (s, e) -> new CraftArrow(s, (EntityArrow) e));
        wrap(EntitySnowball.class, (s, e) -> new CraftSnowball(s, (EntitySnowball) e));
        wrap(EntityEnderPearl.class, (s, e) -> new CraftEnderPearl(s, (EntityEnderPearl) e));
        wrap(EntityProjectile.class, (s, e) -> new CraftProjectile(s, e));
        wrap(EntityVillager.class, (s, e) -> new CraftVillager(s, (EntityVillager) e));
        wrap(EntityWitch.class, (s, e) -> new CraftWitch(s, (EntityWitch) e));
        wrap(EntityWolf.class, (s, e) -> new CraftWolf(s, (EntityWolf) e));
        wrap(EntityOcelot.class, (s, e) -> new CraftOcelot(s, (EntityOcelot) e));
        wrap(EntitySheep.class, (s, e) -> new CraftSheep(s, (EntitySheep) e));
        wrap(EntityPig.class, (s, e) -> new CraftPig(s, (EntityPig) e));
        wrap(EntityMushroomCow.class, (s, e) -> new CraftMushroomCow(s, (EntityMushroomCow) e));
        wrap(EntityCow.class, (s, e) -> new CraftCow(s, (EntityCow) e));
        wrap(EntityChicken.class, (s, e) -> new CraftChicken(s, (EntityChicken) e));
        wrap(EntityRabbit.class, (s, e) -> new CraftRabbit(s, (EntityRabbit) e));
        wrap(EntityHorse.class, (s, e) -> new CraftHorse(s, (EntityHorse) e));
        wrap(EntityCreeper.class, (s, e) -> new CraftCreeper(s, (EntityCreeper) e));
        wrap(EntitySkeleton.class, (s, e) -> new CraftSkeleton(s, (EntitySkeleton) e));
        wrap(EntityPigZombie.class, (s, e) -> new CraftPigZombie(s, (EntityPigZombie) e));
        wrap(EntityZombie.class, (s, e) -> new CraftZombie(s, (EntityZombie) e));
        wrap(EntityCaveSpider.class, (s, e) -> new CraftCaveSpider(s, (EntityCaveSpider) e));
        wrap(EntitySpider.class, (s, e) -> new CraftSpider(s, (EntitySpider) e));
        wrap(EntityMagmaCube.class, (s, e) -> new CraftMagmaCube(s, (EntityMagmaCube) e));
        wrap(EntitySlime.class, (s, e) -> new CraftSlime(s, (EntitySlime) e));
        wrap(EntitySilverfish.class, (s, e) -> new CraftSilverfish(s, (EntitySilverfish) e));
        wrap(EntityEndermite.class, (s, e) -> new CraftEndermite(s, (EntityEndermite) e));
        wrap(EntityBat.class, (s, e) -> new CraftBat(s, (EntityBat) e));
        wrap(EntityIronGolem.class, (s, e) -> new CraftIronGolem(s, (EntityIronGolem) e));
        wrap(EntitySnowman.class, (s, e) -> new CraftSnowman(s, (EntitySnowman) e));
        wrap(EntityShulker.class, (s, e) -> new CraftShulker(s, (EntityShulker) e));
        wrap(EntityLiving.class, (s, e) -> new CraftLivingEntity(s, (EntityLiving) e));

        SPAWNS.put(ArmorStand.class, EntityArmorStand::new);
        SPAWNS.put(Item.class, CraftItem.Handle::new);
        SPAWNS.put(FallingBlock.class, EntityFallingBlock::new);
        SPAWNS.put(Firework.class, EntityFireworks::new);
        SPAWNS.put(TNTPrimed.class, EntityTNTPrimed::new);
        SPAWNS.put(LargeFireball.class, EntityLargeFireball::new);
        SPAWNS.put(WitherSkull.class, EntityWitherSkull::new);
        SPAWNS.put(Arrow.class, EntityArrow::new);
        SPAWNS.put(Snowball.class, EntitySnowball::new);
        SPAWNS.put(EnderPearl.class, EntityEnderPearl::new);
        SPAWNS.put(Villager.class, EntityVillager::new);
        SPAWNS.put(Witch.class, EntityWitch::new);
        SPAWNS.put(Wolf.class, EntityWolf::new);
        SPAWNS.put(Ocelot.class, EntityOcelot::new);
        SPAWNS.put(Sheep.class, EntitySheep::new);
        SPAWNS.put(Pig.class, EntityPig::new);
        SPAWNS.put(MushroomCow.class, EntityMushroomCow::new);
        SPAWNS.put(Cow.class, EntityCow::new);
        SPAWNS.put(Chicken.class, EntityChicken::new);
        SPAWNS.put(Rabbit.class, EntityRabbit::new);
        SPAWNS.put(Horse.class, EntityHorse::new);
        SPAWNS.put(Creeper.class, EntityCreeper::new);
        SPAWNS.put(Skeleton.class, EntitySkeleton::new);
        SPAWNS.put(PigZombie.class, EntityPigZombie::new);
        SPAWNS.put(Zombie.class, EntityZombie::new);
        SPAWNS.put(CaveSpider.class, EntityCaveSpider::new);
        SPAWNS.put(Spider.class, EntitySpider::new);
        SPAWNS.put(MagmaCube.class, EntityMagmaCube::new);
        SPAWNS.put(Slime.class, EntitySlime::new);
        SPAWNS.put(Silverfish.class, EntitySilverfish::new);
        SPAWNS.put(Endermite.class, EntityEndermite::new);
        SPAWNS.put(Bat.class, EntityBat::new);
        SPAWNS.put(IronGolem.class, EntityIronGolem::new);
        SPAWNS.put(Snowman.class, EntitySnowman::new);
        SPAWNS.put(Shulker.class, EntityShulker::new);

        install();
    }

    protected final CraftServer server;
    /** The NMS handle. Read by reflection under this name. */
    protected final net.minecraft.server.v1_9_R2.Entity entity;
    private boolean glowing;

    public CraftEntity(CraftServer server, net.minecraft.server.v1_9_R2.Entity entity) {
        this.server = server;
        this.entity = entity;
    }

    private static void wrap(Class<? extends net.minecraft.server.v1_9_R2.Entity> type, Wrapper maker) {
        WRAPPERS.put(type, maker);
    }

    /** Installs the NMS wrapper factory (idempotent; loading this class does it too). */
    public static void install() {
        net.minecraft.server.v1_9_R2.Entity.bukkitFactory = handle -> {
            CraftServer server = handle.world != null ? handle.world.getServer() : null;
            return create(server != null ? server : (CraftServer) Bukkit.getServer(), handle);
        };
    }

    private static CraftEntity create(CraftServer server, net.minecraft.server.v1_9_R2.Entity handle) {
        for (Class<?> c = handle.getClass(); c != null; c = c.getSuperclass()) {
            Wrapper maker = WRAPPERS.get(c);
            if (maker != null) {
                return maker.apply(server, handle);
            }
        }
        // Here a handle whose class, and every superclass of it, is missing from the table gets a
        // plain CraftEntity, while CraftBukkit throws for an entity class it does not know.
        return new CraftEntity(server, handle);
    }

    /** The Bukkit wrapper of an NMS entity (made once, then kept on the handle). */
    public static CraftEntity getEntity(CraftServer server, net.minecraft.server.v1_9_R2.Entity handle) {
        if (handle == null) {
            return null;
        }
        if (handle.bukkitEntity == null) {
            handle.bukkitEntity = create(server, handle);
        }
        return (CraftEntity) handle.bukkitEntity;
    }

    /** The wrapper of a handle, or null for null. */
    static CraftEntity of(net.minecraft.server.v1_9_R2.Entity handle) {
        return handle == null ? null : (CraftEntity) handle.getBukkitEntity();
    }

    /**
     * World.spawn: makes the NMS entity for the Bukkit interface (the interface itself or the first known
     * subtype of it), places it at the location, adds it to the world and returns its wrapper.
     *
     * @throws IllegalArgumentException for a type the stand-in can't spawn
     */
    public static CraftEntity spawn(CraftWorld world, Location location,
            Class<? extends org.bukkit.entity.Entity> type) {
        Maker maker = SPAWNS.get(type);
        if (maker == null) {
            for (Map.Entry<Class<?>, Maker> e : SPAWNS.entrySet()) {
                if (type.isAssignableFrom(e.getKey())) {
                    maker = e.getValue();
                    break;
                }
            }
        }
        if (maker == null) {
            throw new IllegalArgumentException("Cannot spawn an entity for " + type.getName());
        }
        EntityRecorder.install(world);
        net.minecraft.server.v1_9_R2.WorldServer handle = world.getHandle();
        net.minecraft.server.v1_9_R2.Entity nms = maker.apply(handle);
        nms.setPositionRotation(location.getX(), location.getY(), location.getZ(), location.getYaw(),
                location.getPitch());
        if (nms instanceof EntityFireworks) {
            nms.motY = 0.05;
        }
        if (nms instanceof EntityFireball) {
            // A fireball heads where the spawn location looks.
            org.bukkit.util.Vector direction = location.getDirection();
            ((EntityFireball) nms).setDirection(direction.getX(), direction.getY(), direction.getZ());
        }
        handle.addEntity(nms);
        CraftEntity spawned = of(nms);
        if (spawned instanceof CraftFirework) {
            world.record(location, "firework launched");
        }
        return spawned;
    }

    public net.minecraft.server.v1_9_R2.Entity getHandle() {
        return entity;
    }

    // ---- Entity

    @Override
    public Location getLocation() {
        return new Location(getWorld(), entity.locX, entity.locY, entity.locZ, entity.yaw, entity.pitch);
    }

    @Override
    public Location getLocation(Location loc) {
        if (loc != null) {
            loc.setWorld(getWorld());
            loc.setX(entity.locX);
            loc.setY(entity.locY);
            loc.setZ(entity.locZ);
            loc.setYaw(entity.yaw);
            loc.setPitch(entity.pitch);
        }
        return loc;
    }

    @Override
    public void setVelocity(Vector velocity) {
        entity.motX = velocity.getX();
        entity.motY = velocity.getY();
        entity.motZ = velocity.getZ();
        // Clearing onGround on upward speed is extra here; CraftBukkit sets the motion and marks
        // the velocity as changed.
        if (velocity.getY() > 0) {
            entity.onGround = false;
        }
    }

    @Override
    public Vector getVelocity() {
        return new Vector(entity.motX, entity.motY, entity.motZ);
    }

    /** On the ground: the handle says so, or it stands on top of a solid block. */
    @Override
    public boolean isOnGround() {
        // CraftBukkit returns the handle's flag alone (an arrow's stuck flag for arrows); the
        // solid-block check below is extra here.
        if (entity.onGround) {
            return true;
        }
        if (entity.world == null || entity.motY > 0) {
            return false;
        }
        int below = MathHelper.floor(entity.locY - 0.05);
        return entity.locY - (below + 1) < 0.05
                && entity.world.isSolid(MathHelper.floor(entity.locX), below, MathHelper.floor(entity.locZ));
    }

    @Override
    public World getWorld() {
        return entity.world == null ? null : (World) entity.world.bukkitWorld;
    }

    /** Moves it (to another world too); an entity riding something is taken off first, its passengers come along. */
    @Override
    public boolean teleport(Location location) {
        if (entity.dead || location == null) {
            return false;
        }
        entity.stopRiding();
        if (location.getWorld() instanceof CraftWorld && location.getWorld() != getWorld()) {
            if (entity.world != null) {
                entity.world.entityList.remove(entity);
            }
            ((CraftWorld) location.getWorld()).getHandle().addEntity(entity);
        }
        entity.setPositionRotation(location.getX(), location.getY(), location.getZ(), location.getYaw(),
                location.getPitch());
        // CraftBukkit refuses to teleport an entity that has passengers and returns false, while
        // here the passengers are moved along to the spot above it.
        for (net.minecraft.server.v1_9_R2.Entity passenger : entity.passengers) {
            passenger.setPosition(entity.locX, entity.locY + entity.length, entity.locZ);
        }
        return true;
    }

    @Override
    public int getEntityId() {
        return entity.getId();
    }

    @Override
    public void remove() {
        // CraftBukkit's remove only calls die; taking the entity and its passengers off their
        // mounts first is extra here.
        entity.stopRiding();
        for (net.minecraft.server.v1_9_R2.Entity passenger : new java.util.ArrayList<>(entity.passengers)) {
            passenger.stopRiding();
        }
        entity.die();
    }

    @Override
    public boolean isDead() {
        return !entity.isAlive();
    }

    /** Puts the passenger on this (after throwing off the current ones). */
    @Override
    public boolean setPassenger(org.bukkit.entity.Entity passenger) {
        if (passenger == this) {
            return false;
        }
        eject();
        if (passenger == null) {
            return false;
        }
        return ((CraftEntity) passenger).getHandle().startRiding(entity);
    }

    /** Stand-in extra: throws off every passenger; true when there was one. */
    public boolean eject() {
        if (entity.passengers.isEmpty()) {
            return false;
        }
        for (net.minecraft.server.v1_9_R2.Entity passenger : new java.util.ArrayList<>(entity.passengers)) {
            passenger.stopRiding();
        }
        return true;
    }

    /** Stand-in extra: the entity this one rides, or null. */
    public org.bukkit.entity.Entity getVehicle() {
        return of(entity.vehicle);
    }

    /** Stand-in extra: every passenger. */
    public java.util.List<org.bukkit.entity.Entity> getPassengers() {
        java.util.List<org.bukkit.entity.Entity> result = new java.util.ArrayList<>();
        for (net.minecraft.server.v1_9_R2.Entity passenger : entity.passengers) {
            result.add(of(passenger));
        }
        return result;
    }

    @Override
    public int getTicksLived() {
        return entity.ticksLived;
    }

    /** The EntityType whose class this is, the most specific one. */
    @Override
    public EntityType getType() {
        EntityType best = EntityType.UNKNOWN;
        for (EntityType type : EntityType.values()) {
            Class<?> c = type.getEntityClass();
            if (c != null && c.isInstance(this)
                    && (best.getEntityClass() == null || best.getEntityClass().isAssignableFrom(c))) {
                best = type;
            }
        }
        return best;
    }

    @Override
    public UUID getUniqueId() {
        return entity.getUniqueID();
    }

    @Override
    public void setCustomName(String name) {
        entity.customName = name == null ? "" : name;
    }

    @Override
    public String getCustomName() {
        return entity.customName == null || entity.customName.isEmpty() ? null : entity.customName;
    }

    /**
     * Ignored here; CraftBukkit sets the flag on the handle.
     */
    @Override
    public void setCustomNameVisible(boolean flag) {
    }

    @Override
    public boolean isGlowing() {
        // Reads a field of this wrapper rather than the handle's glowing state, as CraftBukkit
        // does.
        return glowing;
    }

    // ---- CommandSender (an entity other than a player hears nothing and may do nothing)

    @Override
    public void sendMessage(String message) {
    }

    /** The custom name, else the type's name. */
    public String getName() {
        String custom = getCustomName();
        if (custom != null) {
            return custom;
        }
        EntityType type = getType();
        return type.getName() != null ? type.getName() : getClass().getSimpleName().replace("Craft", "");
    }

    @Override
    public boolean hasPermission(String name) {
        return isOp();
    }

    @Override
    public boolean isOp() {
        return false;
    }

    public void setOp(boolean value) {
    }

    // ---- Object

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CraftEntity && ((CraftEntity) obj).getEntityId() == getEntityId();
    }

    @Override
    public int hashCode() {
        return getEntityId();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + getEntityId() + "}";
    }
}
