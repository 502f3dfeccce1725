/** Stand-in for NMS v1_9_R2: a large (ghast) fireball. */
package net.minecraft.server.v1_9_R2;

public class EntityLargeFireball extends EntityFireball {

    public EntityLargeFireball(World world) {
        super(world);
    }
}
