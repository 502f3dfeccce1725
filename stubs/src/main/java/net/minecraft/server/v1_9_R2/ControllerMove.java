/** Stand-in for NMS v1_9_R2: a mob's move controller. */
package net.minecraft.server.v1_9_R2;

/**
 * Walks a mob one step a tick straight toward a target. Walkers move
 * level, step up one block and stop at higher walls; floating mobs (no gravity) move in 3D.
 */
public class ControllerMove {

    protected final EntityInsentient entity;
    private double x, y, z, speed;
    private boolean moving;

    public ControllerMove(EntityInsentient entity) {
        this.entity = entity;
    }

    /** Target for the next tick; the navigation sets it again every tick. */
    public void a(double x, double y, double z, double speed) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        this.moving = true;
    }

    /** One tick: one step toward the target. */
    public void c() {
        if (!moving) return;
        moving = false;
        EntityInsentient e = entity;
        boolean flying = !e.hasGravity();
        double dx = x - e.locX, dy = flying ? y - e.locY : 0, dz = z - e.locZ;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (dist < 1.0E-4) return;
        double f = Math.min(1.0, speed * e.movementSpeed / dist);
        double nx = e.locX + dx * f, ny = e.locY + dy * f, nz = e.locZ + dz * f;
        if (dx != 0 || dz != 0) e.yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        if (!flying) {
            int bx = MathHelper.floor(nx), by = MathHelper.floor(e.locY), bz = MathHelper.floor(nz);
            if (e.world.isSolid(bx, by, bz)) {
                if (e.world.isSolid(bx, by + 1, bz) || e.world.isSolid(bx, by + 2, bz)) return;
                ny = by + 1;
            }
        }
        e.setPosition(nx, ny, nz);
    }
}
