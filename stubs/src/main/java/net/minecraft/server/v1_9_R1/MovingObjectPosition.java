/** Stand-in for NMS v1_9_R1: declarations only, so CustomProjectile_v1_9_R1 compiles; the server is v1_9_R2. */
package net.minecraft.server.v1_9_R1;

public class MovingObjectPosition {

    public enum EnumMovingObjectType {
        BLOCK, ENTITY
    }

    public EnumMovingObjectType type;
    public Vec3D pos;
    public Entity entity;

    public MovingObjectPosition(Entity entity) {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public BlockPosition a() {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }
}
