/** Stand-in for NMS v1_9_R2: an animal. */
package net.minecraft.server.v1_9_R2;

public abstract class EntityAnimal extends EntityAgeable {

    public EntityAnimal(World world) {
        super(world);
    }
}
