/** Stand-in for NMS v1_9_R2: an arrow; flies like a thrown projectile and sticks where it hits a block. */
package net.minecraft.server.v1_9_R2;

public class EntityArrow extends EntityProjectile {

    public boolean inGround;
    public double damage = 2.0;

    public EntityArrow(World world) {
        super(world);
        setSize(0.5F, 0.5F);
    }

    public EntityArrow(World world, EntityLiving shooter) {
        super(world, shooter);
        setSize(0.5F, 0.5F);
    }

    @Override
    public float j() {
        return 0.05F;
    }

    @Override
    public void m() {
        if (inGround) {
            ticksLived++;
            return;
        }
        super.m();
    }

    @Override
    protected void a(MovingObjectPosition hit) {
        world.recorder.hit(this, hit);
        if (hit.type == MovingObjectPosition.EnumMovingObjectType.BLOCK) {
            inGround = true;
            motX = motY = motZ = 0;
        } else {
            die();
        }
    }
}
