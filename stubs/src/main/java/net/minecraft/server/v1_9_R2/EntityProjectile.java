/** Stand-in for NMS v1_9_R2: a thrown projectile. */
package net.minecraft.server.v1_9_R2;

/**
 * Each tick it traces its step (blocks, then entities on the way; the thrower is skipped for the
 * first 5 ticks) and calls a(hit), or else moves, slows by 1% and falls by j().
 */
public abstract class EntityProjectile extends Entity {

    public int shake;
    public EntityLiving shooter;

    public EntityProjectile(World world) {
        super(world);
        setSize(0.25F, 0.25F);
    }

    public EntityProjectile(World world, double x, double y, double z) {
        this(world);
        setPositionRotation(x, y, z, 0, 0);
    }

    /** Starts at the shooter's eyes, facing its way; shoot(...) gives it speed. */
    public EntityProjectile(World world, EntityLiving shooter) {
        this(world);
        this.shooter = shooter;
        setPositionRotation(shooter.locX, shooter.locY + shooter.getHeadHeight() - 0.1, shooter.locZ, shooter.yaw,
                shooter.pitch);
    }

    public EntityLiving getShooter() {
        return shooter;
    }

    /** Aims along (x, y, z) at the given speed, with random spread. */
    public void shoot(double x, double y, double z, float speed, float spread) {
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len == 0) return;
        x = x / len + random.nextGaussian() * 0.0075 * spread;
        y = y / len + random.nextGaussian() * 0.0075 * spread;
        z = z / len + random.nextGaussian() * 0.0075 * spread;
        motX = x * speed;
        motY = y * speed;
        motZ = z * speed;
        yaw = lastYaw = (float) (Math.atan2(x, z) * 180.0 / Math.PI);
        pitch = lastPitch = (float) (Math.atan2(y, Math.sqrt(x * x + z * z)) * 180.0 / Math.PI);
    }

    /** Gravity per tick. */
    public float j() {
        return 0.03F;
    }

    /** What happens on a hit. */
    protected abstract void a(MovingObjectPosition hit);

    @Override
    public void m() {
        lastYaw = yaw;
        lastPitch = pitch;
        ticksLived++;
        if (shake > 0) shake--;
        MovingObjectPosition hit = traceMotion(ticksLived <= 5 ? shooter : null);
        if (hit != null) {
            setPosition(hit.pos.x, hit.pos.y, hit.pos.z);
            a(hit);
            return;
        }
        locX += motX;
        locY += motY;
        locZ += motZ;
        motX *= 0.99;
        motY *= 0.99;
        motZ *= 0.99;
        if (!noGravity) motY -= j();
        setPosition(locX, locY, locZ);
    }
}
