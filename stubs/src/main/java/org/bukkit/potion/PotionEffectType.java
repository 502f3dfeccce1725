// Stand-in for the Bukkit 1.9 API: the potion effect types of 1.9 with their ids.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Map;

/**
 * A kind of potion effect. The constants carry the 1.9 effect ids; {@link #getName()} is the
 * constant's name.
 */
public class PotionEffectType {
    private static final Map<Integer, PotionEffectType> BY_ID = new HashMap<Integer, PotionEffectType>();

    public static final PotionEffectType SPEED = new PotionEffectType(1, "SPEED");
    public static final PotionEffectType SLOW = new PotionEffectType(2, "SLOW");
    public static final PotionEffectType JUMP = new PotionEffectType(8, "JUMP");
    public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType(11, "DAMAGE_RESISTANCE");
    public static final PotionEffectType INVISIBILITY = new PotionEffectType(14, "INVISIBILITY");
    public static final PotionEffectType GLOWING = new PotionEffectType(24, "GLOWING");
    public static final PotionEffectType LEVITATION = new PotionEffectType(25, "LEVITATION");

    private final int id;
    private final String name;

    protected PotionEffectType(int id, String name) {
        this.id = id;
        this.name = name;
        BY_ID.put(id, this);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PotionEffectType && ((PotionEffectType) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "PotionEffectType[" + id + ", " + name + "]";
    }

    /** The type with this id, or null. */
    @Deprecated
    public static PotionEffectType getById(int id) {
        return BY_ID.get(id);
    }
}
