/** Stand-in for NMS v1_9_R2: an NBT list. */
package net.minecraft.server.v1_9_R2;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private final List<NBTBase> list = new ArrayList<>();

    public void add(NBTBase value) {
        // Any type is accepted here; the real list warns and skips an element whose type differs
        // from that of the list's first element.
        list.add(value);
    }

    public NBTBase h(int index) {
        return list.get(index);
    }

    public NBTTagCompound get(int index) {
        NBTBase value = index >= 0 && index < list.size() ? list.get(index) : null;
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    public String getString(int index) {
        NBTBase value = index >= 0 && index < list.size() ? list.get(index) : null;
        return value instanceof NBTTagString ? ((NBTTagString) value).a_() : "";
    }

    public int size() {
        return list.size();
    }

    @Override
    public NBTTagList clone() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase value : list) copy.add(value.clone());
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).list.equals(list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) sb.append(i > 0 ? "," : "").append(list.get(i));
        return sb.append(']').toString();
    }
}
