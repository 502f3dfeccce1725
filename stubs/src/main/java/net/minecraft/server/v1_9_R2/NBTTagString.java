/** Stand-in for NMS v1_9_R2: an NBT string. */
package net.minecraft.server.v1_9_R2;

public class NBTTagString extends NBTBase {

    private final String data;

    /**
     * A null string is stored unchecked here, unlike the server's class, whose constructor throws
     * IllegalArgumentException.
     */
    public NBTTagString(String data) {
        this.data = data;
    }

    public String a_() {
        return data;
    }

    @Override
    public NBTTagString clone() {
        return new NBTTagString(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagString && ((NBTTagString) o).data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
