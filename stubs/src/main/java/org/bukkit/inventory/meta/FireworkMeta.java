// Stand-in for the Bukkit 1.9 API: the meta of a firework rocket (effects and power).
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.FireworkEffect;

/** The meta of a firework rocket: its explosions and its flight power. */
public interface FireworkMeta extends ItemMeta {

    void addEffect(FireworkEffect effect) throws IllegalArgumentException;

    /** The effects (an unmodifiable copy). */
    List<FireworkEffect> getEffects();

    boolean hasEffects();

    /** The flight power (0-128); each level is about half a second of flight. */
    int getPower();

    void setPower(int power) throws IllegalArgumentException;

    @Override
    FireworkMeta clone();
}
