/** Stand-in for NMS v1_9_R2: a falling block; on landing the recorder decides whether it is placed. */
package net.minecraft.server.v1_9_R2;

public class EntityFallingBlock extends Entity {

    public int typeId;
    public int data;

    public EntityFallingBlock(World world) {
        super(world);
        setSize(0.98F, 0.98F);
    }

    public EntityFallingBlock(World world, double x, double y, double z, int typeId, int data) {
        this(world);
        this.typeId = typeId;
        this.data = data;
        setPositionRotation(x, y, z, 0, 0);
    }

    @Override
    public void m() {
        super.m();
        if (!dead && onGround) {
            BlockPosition pos = new BlockPosition(this);
            // The recorder decides whether the block is placed here; the game places it itself
            // when the spot allows.
            if (world.recorder.landed(this)) world.setTypeIdAndData(pos.getX(), pos.getY(), pos.getZ(), typeId, data);
            die();
        }
    }

    @Override
    protected float gravity() {
        return 0.04F;
    }

    @Override
    public boolean isInteractable() {
        return !dead;
    }
}
