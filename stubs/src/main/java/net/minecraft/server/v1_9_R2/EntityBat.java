/** Stand-in for NMS v1_9_R2: a bat (floats). */
package net.minecraft.server.v1_9_R2;

public class EntityBat extends EntityAmbient {

    public EntityBat(World world) {
        super(world);
        setSize(0.5F, 0.9F);
    }
}
