/** Stand-in for NMS v1_9_R2: a snow golem. */
package net.minecraft.server.v1_9_R2;

public class EntitySnowman extends EntityGolem {

    public EntitySnowman(World world) {
        super(world);
        setSize(0.7F, 1.9F);
    }
}
