/** Stand-in for NMS v1_9_R2: an NBT byte. */
package net.minecraft.server.v1_9_R2;

public class NBTTagByte extends NBTBase.NBTNumber {

    private final byte data;

    public NBTTagByte(byte data) {
        this.data = data;
    }

    @Override
    public Number value() {
        return data;
    }

    @Override
    public NBTTagByte clone() {
        return new NBTTagByte(data);
    }

    @Override
    public String toString() {
        return data + "b";
    }
}
