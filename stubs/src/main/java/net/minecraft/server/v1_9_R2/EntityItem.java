/** Stand-in for NMS v1_9_R2: a dropped item. */
package net.minecraft.server.v1_9_R2;

public class EntityItem extends Entity {

    private ItemStack itemStack;
    public int pickupDelay;

    public EntityItem(World world) {
        super(world);
        setSize(0.25F, 0.25F);
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    /**
     * This stub never despawns the item or merges it with nearby stacks, unlike the game.
     */
    @Override
    public void m() {
        super.m();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
    }

    @Override
    protected float gravity() {
        return 0.04F;
    }
}
