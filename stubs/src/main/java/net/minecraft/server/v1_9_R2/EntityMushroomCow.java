/** Stand-in for NMS v1_9_R2: a mooshroom. */
package net.minecraft.server.v1_9_R2;

public class EntityMushroomCow extends EntityCow {

    public EntityMushroomCow(World world) {
        super(world);
        setSize(0.9F, 1.4F);
    }
}
