/** Stand-in for NMS v1_9_R2: a leash knot on a fence. */
package net.minecraft.server.v1_9_R2;

public class EntityLeash extends EntityHanging {

    public EntityLeash(World world, BlockPosition pos) {
        super(world, pos);
        setSize(0.375F, 0.5F);
        setPosition(pos.getX() + 0.5, pos.getY() + 0.25, pos.getZ() + 0.5);
    }
}
