/** Stand-in for NMS v1_9_R2: a wolf. */
package net.minecraft.server.v1_9_R2;

public class EntityWolf extends EntityTameableAnimal {

    public EntityWolf(World world) {
        super(world);
        setSize(0.6F, 0.85F);
    }
}
