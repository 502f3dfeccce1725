/** Stand-in for NMS v1_9_R2: a magma cube. */
package net.minecraft.server.v1_9_R2;

public class EntityMagmaCube extends EntitySlime {

    public EntityMagmaCube(World world) {
        super(world);
    }
}
