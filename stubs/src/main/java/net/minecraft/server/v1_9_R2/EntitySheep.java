/** Stand-in for NMS v1_9_R2: a sheep. */
package net.minecraft.server.v1_9_R2;

public class EntitySheep extends EntityAnimal {

    public EntitySheep(World world) {
        super(world);
        setSize(0.9F, 1.3F);
    }
}
