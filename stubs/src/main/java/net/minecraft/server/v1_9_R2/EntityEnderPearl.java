/** Stand-in for NMS v1_9_R2: an ender pearl; a hit is reported (the CraftBukkit side teleports) and it dies. */
package net.minecraft.server.v1_9_R2;

public class EntityEnderPearl extends EntityProjectile {

    public EntityEnderPearl(World world) {
        super(world);
    }

    public EntityEnderPearl(World world, EntityLiving shooter) {
        super(world, shooter);
    }

    @Override
    protected void a(MovingObjectPosition hit) {
        world.recorder.hit(this, hit);
        die();
    }
}
