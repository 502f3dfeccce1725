/** Stand-in for NMS v1_9_R2: a cow. */
package net.minecraft.server.v1_9_R2;

public class EntityCow extends EntityAnimal {

    public EntityCow(World world) {
        super(world);
        setSize(0.9F, 1.4F);
    }
}
