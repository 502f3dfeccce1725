// Stand-in for the Bukkit 1.9 API: an item's name, lore and enchantments (only the called members).
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

/**
 * The extra data of an item: display name, lore and enchantments. Implementations compare equal
 * by content and {@link #clone()} makes an independent copy.
 */
public interface ItemMeta extends Cloneable {

    boolean hasDisplayName();

    /** The display name (colour codes kept), or null. */
    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    /** A copy of the lore lines, or null when there is none. */
    List<String> getLore();

    /** Sets the lore (a copy is kept); null or an empty list removes it. */
    void setLore(List<String> lore);

    boolean hasEnchants();

    /** Adds an enchantment; returns whether the meta changed. */
    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    ItemMeta clone();
}
