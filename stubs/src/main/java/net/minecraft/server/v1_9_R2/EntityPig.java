/** Stand-in for NMS v1_9_R2: a pig. */
package net.minecraft.server.v1_9_R2;

public class EntityPig extends EntityAnimal {

    public EntityPig(World world) {
        super(world);
        setSize(0.9F, 0.9F);
    }
}
