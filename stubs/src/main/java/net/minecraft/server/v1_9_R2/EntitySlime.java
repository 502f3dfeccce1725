/** Stand-in for NMS v1_9_R2: a slime, sized 0.51 per size step. */
package net.minecraft.server.v1_9_R2;

public class EntitySlime extends EntityInsentient {

    private int size = 1;

    public EntitySlime(World world) {
        super(world);
        setSize(0.51F, 0.51F);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size, boolean resetHealth) {
        this.size = size;
        setSize(0.51F * size, 0.51F * size);
    }
}
