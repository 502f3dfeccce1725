// Stand-in for the Bukkit 1.9 API: an inventory (only the called members).
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

/** A numbered set of item slots. Empty slots hold null. */
public interface Inventory {

    /** The number of slots. */
    int getSize();

    /** The title shown to viewers. */
    String getTitle();

    InventoryType getType();

    /** The item in the slot, or null. */
    ItemStack getItem(int index);

    /** Puts the item (or null to empty it) into the slot. */
    void setItem(int index, ItemStack item);

    /**
     * Adds the items, filling partial stacks first and then empty slots. Returns what did not fit,
     * keyed by the argument index.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;
}
