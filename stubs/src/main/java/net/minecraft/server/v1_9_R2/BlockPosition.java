/** Stand-in for NMS v1_9_R2: a block position. */
package net.minecraft.server.v1_9_R2;

public class BlockPosition extends BaseBlockPosition {

    public BlockPosition(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPosition(double x, double y, double z) {
        super(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    public BlockPosition(Entity entity) {
        this(entity.locX, entity.locY, entity.locZ);
    }

    /** Packs x (26 bits), y (12 bits), z (26 bits) into one long. */
    public static long asLong(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (y & 0xFFF) << 26) | (z & 0x3FFFFFFL);
    }

    public static BlockPosition fromLong(long packed) {
        return new BlockPosition((int) (packed >> 38), (int) ((packed << 26) >> 52), (int) ((packed << 38) >> 38));
    }
}
