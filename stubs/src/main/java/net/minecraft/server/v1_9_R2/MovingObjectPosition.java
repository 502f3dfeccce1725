/** Stand-in for NMS v1_9_R2: a ray trace result (a block or an entity, and the point). */
package net.minecraft.server.v1_9_R2;

public class MovingObjectPosition {

    public enum EnumMovingObjectType {
        BLOCK, ENTITY
    }

    public EnumMovingObjectType type;
    public Vec3D pos;
    public Entity entity;
    private final BlockPosition blockPos;

    public MovingObjectPosition(EnumMovingObjectType type, Vec3D pos, BlockPosition blockPos) {
        this.type = type;
        this.pos = pos;
        this.blockPos = blockPos;
    }

    /** A block hit at a point. */
    public MovingObjectPosition(Vec3D pos, BlockPosition blockPos) {
        this(EnumMovingObjectType.BLOCK, pos, blockPos);
    }

    /** An entity hit, at the entity's position. */
    public MovingObjectPosition(Entity entity) {
        this(entity, new Vec3D(entity.locX, entity.locY, entity.locZ));
    }

    public MovingObjectPosition(Entity entity, Vec3D pos) {
        this(EnumMovingObjectType.ENTITY, pos, null);
        this.entity = entity;
    }

    /** The block position (null for entity hits). */
    public BlockPosition a() {
        return blockPos;
    }

    @Override
    public String toString() {
        return "HitResult{type=" + type + ", pos=" + pos + ", block=" + blockPos + ", entity=" + entity + "}";
    }
}
