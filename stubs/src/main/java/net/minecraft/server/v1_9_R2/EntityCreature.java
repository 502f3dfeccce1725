/** Stand-in for NMS v1_9_R2: a mob that can stroll. */
package net.minecraft.server.v1_9_R2;

public abstract class EntityCreature extends EntityInsentient {

    public EntityCreature(World world) {
        super(world);
    }
}
