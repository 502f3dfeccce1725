/** Stand-in for NMS v1_9_R2: an NBT long. */
package net.minecraft.server.v1_9_R2;

public class NBTTagLong extends NBTBase.NBTNumber {

    private final long data;

    public NBTTagLong(long data) {
        this.data = data;
    }

    @Override
    public Number value() {
        return data;
    }

    @Override
    public NBTTagLong clone() {
        return new NBTTagLong(data);
    }

    @Override
    public String toString() {
        return data + "L";
    }
}
