/** Stand-in for NMS v1_9_R2: an iron golem. */
package net.minecraft.server.v1_9_R2;

public class EntityIronGolem extends EntityGolem {

    public EntityIronGolem(World world) {
        super(world);
        setSize(1.4F, 2.7F);
    }
}
