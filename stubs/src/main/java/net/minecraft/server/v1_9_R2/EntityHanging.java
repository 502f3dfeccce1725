/** Stand-in for NMS v1_9_R2: an entity hung on a block (leash knot). */
package net.minecraft.server.v1_9_R2;

public abstract class EntityHanging extends Entity {


    public EntityHanging(World world, BlockPosition pos) {
        super(world);
        setPosition(pos.getX() + 0.5, pos.getY() + 0.5 - length / 2.0, pos.getZ() + 0.5);
    }

    @Override
    public boolean isInteractable() {
        return true;
    }

    /** Stays on its block. */
    @Override
    protected void move() {
    }
}
