// Stand-in for the Bukkit 1.9 API: the enchantments of 1.9 with their ids.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

/**
 * An enchantment. The constants carry the 1.9 enchantment ids and maximum levels.
 * {@link #LUCK} is Luck of the Sea, which the plug-in puts on icons only for the glint.
 */
public class Enchantment {
    private static final Map<Integer, Enchantment> BY_ID = new HashMap<Integer, Enchantment>();

    public static final Enchantment LUCK = new Enchantment(61, "LUCK", 3);

    private final int id;
    private final String name;
    private final int maxLevel;

    protected Enchantment(int id, String name, int maxLevel) {
        this.id = id;
        this.name = name;
        this.maxLevel = maxLevel;
        BY_ID.put(id, this);
    }

    /** The numeric enchantment id. */
    @Deprecated
    public int getId() {
        return id;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getStartLevel() {
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Enchantment && ((Enchantment) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "Enchantment[" + id + ", " + name + "]";
    }

    /** The enchantment with this id, or null. */
    @Deprecated
    public static Enchantment getById(int id) {
        return BY_ID.get(id);
    }
}
