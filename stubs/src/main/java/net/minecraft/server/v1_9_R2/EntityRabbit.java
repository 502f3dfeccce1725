/** Stand-in for NMS v1_9_R2: a rabbit. */
package net.minecraft.server.v1_9_R2;

public class EntityRabbit extends EntityAnimal {

    public EntityRabbit(World world) {
        super(world);
        setSize(0.4F, 0.5F);
    }
}
