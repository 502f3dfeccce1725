/** Stand-in for NMS v1_9_R2: a fireball. */
package net.minecraft.server.v1_9_R2;

/**
 * A fireball. It flies straight, speeding up along its direction; a hit is
 * reported to the recorder, then it explodes (recorder) and dies.
 */
public abstract class EntityFireball extends Entity {

    public EntityLiving shooter;
    public double dirX, dirY, dirZ;
    public float yield = 1.0F;
    public boolean isIncendiary = true;

    public EntityFireball(World world) {
        super(world);
        setSize(1.0F, 1.0F);
    }

    /** Sets the direction (normalised to 0.1 a tick of extra speed). */
    public void setDirection(double x, double y, double z) {
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len == 0) return;
        dirX = x / len * 0.1;
        dirY = y / len * 0.1;
        dirZ = z / len * 0.1;
    }

    @Override
    public void m() {
        ticksLived++;
        MovingObjectPosition hit = traceMotion(ticksLived <= 25 ? shooter : null);
        if (hit != null) {
            setPosition(hit.pos.x, hit.pos.y, hit.pos.z);
            a(hit);
            return;
        }
        locX += motX;
        locY += motY;
        locZ += motZ;
        motX = (motX + dirX) * 0.95;
        motY = (motY + dirY) * 0.95;
        motZ = (motZ + dirZ) * 0.95;
        setPosition(locX, locY, locZ);
        if (ticksLived > 600) die();
    }

    protected void a(MovingObjectPosition hit) {
        world.recorder.hit(this, hit);
        die();
        world.recorder.explode(this, locX, locY, locZ, yield, isIncendiary);
    }

    @Override
    public boolean isInteractable() {
        return !dead;
    }
}
