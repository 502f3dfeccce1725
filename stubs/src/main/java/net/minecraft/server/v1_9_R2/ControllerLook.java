/** Stand-in for NMS v1_9_R2: turns a mob's head toward a point, once per tick when asked. */
package net.minecraft.server.v1_9_R2;

public class ControllerLook {

    private final EntityInsentient entity;
    private double x, y, z;
    private boolean looking;

    public ControllerLook(EntityInsentient entity) {
        this.entity = entity;
    }

    public void a(Entity target, float yawSpeed, float pitchSpeed) {
        double eyes = target instanceof EntityLiving ? target.getHeadHeight() : target.length / 2.0;
        a(target.locX, target.locY + eyes, target.locZ, yawSpeed, pitchSpeed);
    }

    public void a(double x, double y, double z, float yawSpeed, float pitchSpeed) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.looking = true;
    }

    /** One tick: faces the point set this tick. */
    public void a() {
        if (!looking) return;
        looking = false;
        double dx = x - entity.locX, dy = y - (entity.locY + entity.getHeadHeight()), dz = z - entity.locZ;
        entity.pitch = (float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI);
    }
}
