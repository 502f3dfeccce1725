/** Stand-in for NMS v1_9_R2: a thrown splash potion; the hit (the splash) goes to the recorder and it dies. */
package net.minecraft.server.v1_9_R2;

public class EntityPotion extends EntityProjectile {

    private ItemStack item;

    public EntityPotion(World world) {
        super(world);
    }

    public EntityPotion(World world, EntityLiving shooter, ItemStack item) {
        super(world, shooter);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    public float j() {
        return 0.05F;
    }

    @Override
    protected void a(MovingObjectPosition hit) {
        world.recorder.hit(this, hit);
        die();
    }
}
