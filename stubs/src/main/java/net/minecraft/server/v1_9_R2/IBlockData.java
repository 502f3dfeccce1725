/** Stand-in for NMS v1_9_R2: a block type with its data value. */
package net.minecraft.server.v1_9_R2;

public interface IBlockData {

    Block getBlock();

    /** Whether the block fills its cell, so nothing can stand in it (the follow goal's "not empty"). */
    boolean h();

    /** Whether the block is solid to stand on (the follow goal's floor test). */
    boolean q();
}
