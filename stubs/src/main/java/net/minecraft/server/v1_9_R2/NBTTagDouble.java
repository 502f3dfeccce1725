/** Stand-in for NMS v1_9_R2: an NBT double. */
package net.minecraft.server.v1_9_R2;

public class NBTTagDouble extends NBTBase.NBTNumber {

    private final double data;

    public NBTTagDouble(double data) {
        this.data = data;
    }

    @Override
    public Number value() {
        return data;
    }

    @Override
    public NBTTagDouble clone() {
        return new NBTTagDouble(data);
    }

    @Override
    public String toString() {
        return data + "d";
    }
}
