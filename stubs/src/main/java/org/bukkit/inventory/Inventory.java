// Stand-in for the Bukkit 1.9 API: an inventory (only the called members).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/** A numbered set of item slots. Empty slots hold null. */
public interface Inventory {

    /** The number of slots. */
    int getSize();

    String getName();

    /** The title shown to viewers. */
    String getTitle();

    InventoryType getType();

    /** The owner given when the inventory was made (may be null). */
    InventoryHolder getHolder();

    /** The item in the slot, or null. */
    ItemStack getItem(int index);

    /** Puts the item (or null to empty it) into the slot. */
    void setItem(int index, ItemStack item);

    /**
     * Adds the items, filling partial stacks first and then empty slots. Returns what did not fit,
     * keyed by the argument index.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;

    /** A copy of the slots' contents (nulls for empty slots). */
    ItemStack[] getContents();

    /** Replaces the slots' contents; the array may be shorter than the inventory. */
    void setContents(ItemStack[] items) throws IllegalArgumentException;

    /** The first empty slot, or -1. */
    int firstEmpty();

    /** Empties one slot. */
    void clear(int index);

    /** Empties every slot. */
    void clear();

    /** The players who have this inventory open. */
    List<HumanEntity> getViewers();
}
