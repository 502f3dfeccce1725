/** Stand-in for NMS v1_9_R2: an NBT short. */
package net.minecraft.server.v1_9_R2;

public class NBTTagShort extends NBTBase.NBTNumber {

    private final short data;

    public NBTTagShort(short data) {
        this.data = data;
    }

    @Override
    public Number value() {
        return data;
    }

    @Override
    public NBTTagShort clone() {
        return new NBTTagShort(data);
    }

    @Override
    public String toString() {
        return data + "s";
    }
}
