/** Stand-in for NMS v1_9_R2: an NBT float. */
package net.minecraft.server.v1_9_R2;

public class NBTTagFloat extends NBTBase.NBTNumber {

    private final float data;

    public NBTTagFloat(float data) {
        this.data = data;
    }

    @Override
    public Number value() {
        return data;
    }

    @Override
    public NBTTagFloat clone() {
        return new NBTTagFloat(data);
    }

    @Override
    public String toString() {
        return data + "f";
    }
}
