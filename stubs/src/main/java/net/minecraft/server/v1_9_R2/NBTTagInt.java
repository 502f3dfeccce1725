/** Stand-in for NMS v1_9_R2: an NBT int. */
package net.minecraft.server.v1_9_R2;

public class NBTTagInt extends NBTBase.NBTNumber {

    private final int data;

    public NBTTagInt(int data) {
        this.data = data;
    }

    @Override
    public Number value() {
        return data;
    }

    @Override
    public NBTTagInt clone() {
        return new NBTTagInt(data);
    }

    @Override
    public String toString() {
        return data + "";
    }
}
