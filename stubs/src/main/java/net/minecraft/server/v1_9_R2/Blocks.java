/** Stand-in for NMS v1_9_R2: named block types. */
package net.minecraft.server.v1_9_R2;

public class Blocks {

    public static final Block AIR = Block.getById(0);
}
