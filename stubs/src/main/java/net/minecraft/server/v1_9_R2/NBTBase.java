/** Stand-in for NMS v1_9_R2: an NBT value; toString gives the Mojangson text. */
package net.minecraft.server.v1_9_R2;

public abstract class NBTBase {

    @Override
    public abstract NBTBase clone();

    /** A number tag. */
    public abstract static class NBTNumber extends NBTBase {

        public abstract Number value();

        public int asInt() {
            return value().intValue();
        }

        @Override
        public boolean equals(Object o) {
            return o != null && o.getClass() == getClass() && ((NBTNumber) o).value().equals(value());
        }

        @Override
        public int hashCode() {
            return value().hashCode();
        }
    }
}
