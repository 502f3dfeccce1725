/** Stand-in for NMS v1_9_R2: an NBT compound (an ordered map). */
package net.minecraft.server.v1_9_R2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {

    /**
     * Keeps insertion order for keySet and toString; the real compound uses a hash map, so its key
     * order is not fixed.
     */
    private final Map<String, NBTBase> map = new LinkedHashMap<>();

    public void set(String key, NBTBase value) {
        map.put(key, value);
    }

    public void setByte(String key, byte value) {
        map.put(key, new NBTTagByte(value));
    }

    public void setShort(String key, short value) {
        map.put(key, new NBTTagShort(value));
    }

    public void setInt(String key, int value) {
        map.put(key, new NBTTagInt(value));
    }

    public void setString(String key, String value) {
        map.put(key, new NBTTagString(value));
    }

    public void setBoolean(String key, boolean value) {
        setByte(key, (byte) (value ? 1 : 0));
    }

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    public void remove(String key) {
        map.remove(key);
    }

    /** Stand-in: the keys in order. */
    public Set<String> keySet() {
        return map.keySet();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    private Number number(String key) {
        NBTBase value = map.get(key);
        return value instanceof NBTNumber ? ((NBTNumber) value).value() : 0;
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public short getShort(String key) {
        return number(key).shortValue();
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public String getString(String key) {
        NBTBase value = map.get(key);
        return value instanceof NBTTagString ? ((NBTTagString) value).a_() : "";
    }

    public NBTTagCompound getCompound(String key) {
        NBTBase value = map.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    /** The list under the key (the element type is not checked by the stand-in). */
    public NBTTagList getList(String key, int type) {
        // The real getList gives an empty list when a non-empty list holds elements of a type
        // other than the one asked for.
        NBTBase value = map.get(key);
        return value instanceof NBTTagList ? (NBTTagList) value : new NBTTagList();
    }

    @Override
    public NBTTagCompound clone() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : map.entrySet()) copy.map.put(e.getKey(), e.getValue().clone());
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && ((NBTTagCompound) o).map.equals(map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : map.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
