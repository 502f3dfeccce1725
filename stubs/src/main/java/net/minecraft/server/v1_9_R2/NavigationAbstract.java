/** Stand-in for NMS v1_9_R2: a mob's navigation. */
package net.minecraft.server.v1_9_R2;

/**
 * A mob's navigation. A "path" is the straight line to the target, found
 * when the target is within {@link #range}; each tick the move controller steps along it, and it ends
 * on arrival or when the mob is stuck.
 */
public abstract class NavigationAbstract {

    protected final EntityInsentient a;
    protected final World b;
    /** Farthest target a path reaches, in blocks. */
    public double range = 16.0;
    private boolean hasPath;
    private double x, y, z, speed;
    private double lastX, lastY, lastZ;
    private int stuckTicks;

    public NavigationAbstract(EntityInsentient entity, World world) {
        this.a = entity;
        this.b = world;
    }

    /** Starts a path to a point; false (and no path) when it is out of range. */
    public boolean a(double x, double y, double z, double speed) {
        double dx = x - a.locX, dy = y - a.locY, dz = z - a.locZ;
        if (dx * dx + dy * dy + dz * dz > range * range) {
            hasPath = false;
            return false;
        }
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        this.hasPath = true;
        this.stuckTicks = 0;
        this.lastX = Double.NaN;
        return true;
    }

    /** Starts a path to where the entity is now. */
    public boolean a(Entity target, double speed) {
        return a(target.locX, target.locY, target.locZ, speed);
    }

    /** Whether a mob could stand at the position: it and the block above are free, the one below is solid. */
    public boolean b(BlockPosition pos) {
        World w = a.world;
        return !w.isSolid(pos.getX(), pos.getY(), pos.getZ()) && !w.isSolid(pos.getX(), pos.getY() + 1, pos.getZ())
                && w.isSolid(pos.getX(), pos.getY() - 1, pos.getZ());
    }

    /** Whether there is no path (never started, arrived or stopped). */
    public boolean n() {
        return !hasPath;
    }

    /** Stops. */
    public void o() {
        hasPath = false;
    }

    /** One tick: arrived or stuck ends the path, else the move controller gets the target. */
    public void l() {
        if (!hasPath) return;
        double dx = x - a.locX, dz = z - a.locZ, dy = a.hasGravity() ? 0 : y - a.locY;
        if (dx * dx + dy * dy + dz * dz < 0.01) {
            hasPath = false;
            return;
        }
        if (a.locX == lastX && a.locY == lastY && a.locZ == lastZ) {
            if (++stuckTicks >= 20) {
                hasPath = false;
                return;
            }
        } else {
            stuckTicks = 0;
        }
        lastX = a.locX;
        lastY = a.locY;
        lastZ = a.locZ;
        a.getControllerMove().a(x, y, z, speed);
    }
}
