/** Stand-in for NMS v1_9_R2: named block types. */
package net.minecraft.server.v1_9_R2;

public class Blocks {

    public static final Block AIR = Block.getById(0);
    public static final Block STONE = Block.getById(1);
    public static final Block GRASS = Block.getById(2);
    public static final Block DIRT = Block.getById(3);
    public static final Block BEDROCK = Block.getById(7);
}
