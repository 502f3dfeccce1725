/** Stand-in for NMS v1_9_R2: a golem. */
package net.minecraft.server.v1_9_R2;

public abstract class EntityGolem extends EntityCreature {

    public EntityGolem(World world) {
        super(world);
    }
}
