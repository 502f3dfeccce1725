/** Stand-in for NMS v1_9_R2: a shulker (never moves). */
package net.minecraft.server.v1_9_R2;

public class EntityShulker extends EntityGolem {

    public EntityShulker(World world) {
        super(world);
        setSize(1.0F, 1.0F);
    }

    @Override
    protected float gravity() {
        return 0.0F;
    }
}
