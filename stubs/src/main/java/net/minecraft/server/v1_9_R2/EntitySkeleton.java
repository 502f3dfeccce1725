/** Stand-in for NMS v1_9_R2: a skeleton. */
package net.minecraft.server.v1_9_R2;

public class EntitySkeleton extends EntityMonster {

    public EntitySkeleton(World world) {
        super(world);
        setSize(0.6F, 1.99F);
    }
}
