/** Stand-in for NMS v1_9_R2: a hostile mob. */
package net.minecraft.server.v1_9_R2;

public abstract class EntityMonster extends EntityCreature {

    public EntityMonster(World world) {
        super(world);
    }
}
