/** Stand-in for NMS v1_9_R2: a block type by legacy id, with whether it is solid. */
package net.minecraft.server.v1_9_R2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Block {

    /** Legacy ids of blocks one can walk through (air, liquids, plants, torches, rails, signs, ...). */
    private static final Set<Integer> PASSABLE = new HashSet<>(Arrays.asList(0, 6, 8, 9, 10, 11, 27, 28, 30, 31, 32,
            37, 38, 39, 40, 50, 51, 55, 59, 63, 65, 66, 68, 69, 70, 72, 75, 76, 77, 78, 83, 90, 104, 105, 106, 115,
            119, 131, 132, 141, 142, 143, 147, 148, 157, 171, 175, 176, 177, 207, 209));
    private static final Block[] BY_ID = new Block[4096];

    private final int id;
    private final boolean solid;

    protected Block(int id) {
        this.id = id;
        // Solidity comes only from the PASSABLE id list, not from a block material as on a real
        // server.
        this.solid = !PASSABLE.contains(id);
    }

    public static synchronized Block getById(int id) {
        if (id < 0 || id >= BY_ID.length) id = 0;
        if (BY_ID[id] == null) BY_ID[id] = new Block(id);
        return BY_ID[id];
    }

    public boolean isSolid() {
        return solid;
    }

    public IBlockData fromLegacyData(int data) {
        // Every block keeps the low four data bits, so one id with different data gives unequal
        // values; real blocks without states ignore the data.
        return new Data(this, data & 15);
    }

    @Override
    public String toString() {
        return "Block{" + id + "}";
    }

    /** A block with its data value. */
    private static final class Data implements IBlockData {

        private final Block block;
        private final int data;

        Data(Block block, int data) {
            this.block = block;
            this.data = data;
        }

        @Override
        public Block getBlock() {
            return block;
        }

        @Override
        public boolean h() {
            return block.solid;
        }

        @Override
        public boolean q() {
            return block.solid;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Data && ((Data) o).block == block && ((Data) o).data == data;
        }

        @Override
        public int hashCode() {
            return block.id * 16 + data;
        }

        @Override
        public String toString() {
            return block.id + ":" + data;
        }
    }
}
