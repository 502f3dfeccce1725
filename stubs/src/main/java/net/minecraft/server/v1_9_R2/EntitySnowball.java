/** Stand-in for NMS v1_9_R2: a snowball; a hit is reported to the recorder and it dies. */
package net.minecraft.server.v1_9_R2;

public class EntitySnowball extends EntityProjectile {

    public EntitySnowball(World world) {
        super(world);
    }

    public EntitySnowball(World world, EntityLiving shooter) {
        super(world, shooter);
    }

    public EntitySnowball(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void a(MovingObjectPosition hit) {
        world.recorder.hit(this, hit);
        die();
    }
}
