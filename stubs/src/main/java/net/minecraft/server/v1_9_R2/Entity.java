/** Stand-in for NMS v1_9_R2: the plain entity state holder (position, motion, box, ticks). */
package net.minecraft.server.v1_9_R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

public abstract class Entity {

    /** Installed by the CraftBukkit side: wraps a handle into its Bukkit entity (a CraftEntity). */
    public static Function<Entity, Object> bukkitFactory;
    private static int nextId = 1;

    public World world;
    public double locX, locY, locZ;
    public double motX, motY, motZ;
    public float yaw, pitch, lastYaw, lastPitch;
    /** Position at the start of the current tick. */
    public double M, N, O;
    public boolean dead;
    public boolean onGround;
    public int ticksLived;
    public float width = 0.6F, length = 1.8F;
    /** Stand-in state the CraftBukkit side may keep here. */
    public boolean noGravity, invisible;
    public String customName = "";
    public int fireTicks;
    public final List<Entity> passengers = new ArrayList<>();
    public Entity vehicle;
    /** The Bukkit wrapper, made once by {@link #bukkitFactory}. */
    public Object bukkitEntity;
    protected AxisAlignedBB boundingBox;
    protected final Random random = new Random();
    protected UUID uniqueID = UUID.randomUUID();
    private final int id;

    public Entity(World world) {
        synchronized (Entity.class) {
            this.id = nextId++;
        }
        this.world = world;
        setPosition(0, 0, 0);
    }

    public int getId() {
        return id;
    }

    public UUID getUniqueID() {
        return uniqueID;
    }

    public Object getBukkitEntity() {
        if (bukkitEntity == null && bukkitFactory != null) bukkitEntity = bukkitFactory.apply(this);
        return bukkitEntity;
    }

    protected void setSize(float width, float length) {
        this.width = width;
        this.length = length;
        setPosition(locX, locY, locZ);
    }

    /** Sets the position and moves the bounding box with it. */
    public void setPosition(double x, double y, double z) {
        locX = x;
        locY = y;
        locZ = z;
        double w = width / 2.0;
        boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + length, z + w);
    }

    /** Teleport: position and rotation, with the last-tick values set to the same. */
    public void setPositionRotation(double x, double y, double z, float yaw, float pitch) {
        this.yaw = lastYaw = yaw;
        this.pitch = lastPitch = pitch;
        setPosition(x, y, z);
    }

    public AxisAlignedBB getBoundingBox() {
        return boundingBox;
    }

    public float getHeadHeight() {
        return length * 0.85F;
    }

    /** Squared distance to the other entity. */
    public double h(Entity other) {
        double dx = locX - other.locX, dy = locY - other.locY, dz = locZ - other.locZ;
        return dx * dx + dy * dy + dz * dz;
    }

    public Random getRandom() {
        return random;
    }

    public boolean isAlive() {
        return !dead;
    }

    public void die() {
        dead = true;
    }

    /** Whether projectiles can hit it. */
    public boolean isInteractable() {
        return false;
    }

    public boolean startRiding(Entity vehicle) {
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    /** One tick: remembers the last position, follows the vehicle, then moves by motion. */
    public void m() {
        lastYaw = yaw;
        lastPitch = pitch;
        ticksLived++;
        if (fireTicks > 0) fireTicks--;
        if (vehicle != null) {
            if (!vehicle.dead) {
                setPosition(vehicle.locX, vehicle.locY + vehicle.length, vehicle.locZ);
                return;
            }
            stopRiding();
        }
        move();
    }

    /** Downward pull per tick; 0 means it floats. */
    protected float gravity() {
        return 0.0F;
    }

    protected boolean hasGravity() {
        return !noGravity && gravity() > 0;
    }

    /** Plain motion: position += motion, drag, gravity and landing on solid blocks; no collisions. */
    protected void move() {
        boolean still = motX == 0 && motY == 0 && motZ == 0;
        if (still && (!hasGravity() || onGround && solidAt(locX, locY - 0.01, locZ))) return;
        locX += motX;
        locY += motY;
        locZ += motZ;
        onGround = false;
        if (hasGravity()) {
            motY = (motY - gravity()) * 0.98;
            if (motY <= 0 && solidAt(locX, locY, locZ)) {
                locY = MathHelper.floor(locY) + 1;
                motY = 0;
                onGround = true;
                motX *= 0.5;
                motZ *= 0.5;
            }
        }
        motX *= 0.91;
        motZ *= 0.91;
        if (Math.abs(motX) < 0.003) motX = 0;
        if (Math.abs(motY) < 0.003 && onGround) motY = 0;
        if (Math.abs(motZ) < 0.003) motZ = 0;
        setPosition(locX, locY, locZ);
    }

    protected boolean solidAt(double x, double y, double z) {
        return world != null && world.isSolid(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    /**
     * The first block or entity (other than this and {@code except}) on the way from here to here +
     * motion, or null. Entities are tested with their box grown by 0.3.
     */
    protected MovingObjectPosition traceMotion(Entity except) {
        Vec3D from = new Vec3D(locX, locY, locZ);
        Vec3D to = new Vec3D(locX + motX, locY + motY, locZ + motZ);
        MovingObjectPosition result = world.rayTrace(from, to);
        if (result != null) to = result.pos;
        Entity best = null;
        double bestDist = 0;
        Vec3D bestPos = null;
        for (Entity e : world.getEntities(this, boundingBox.a(motX, motY, motZ).g(1.0))) {
            if (e == except || !e.isInteractable()) continue;
            MovingObjectPosition p = e.getBoundingBox().g(0.3).a(from, to);
            if (p == null) continue;
            double d = from.distanceSquared(p.pos);
            if (best == null || d < bestDist) {
                best = e;
                bestDist = d;
                bestPos = p.pos;
            }
        }
        return best != null ? new MovingObjectPosition(best, bestPos) : result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + "[" + locX + ", " + locY + ", " + locZ + "]";
    }
}
