// Stand-in for the Bukkit 1.9 API: what a player sees when an inventory is open.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * An open inventory window: the top inventory (the chest, menu or crafting grid) above the
 * player's own inventory. Raw slots number the top inventory first, then the player's main
 * inventory (slots 9-35), then the hotbar (slots 0-8).
 */
public abstract class InventoryView {
    /** The raw slot for a click outside the window. */
    public static final int OUTSIDE = -999;

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public abstract InventoryType getType();

    /** Puts an item into a raw slot (nothing happens for {@link #OUTSIDE}). */
    public void setItem(int slot, ItemStack item) {
        if (slot == OUTSIDE) {
            return;
        }
        if (slot < getTopInventory().getSize()) {
            getTopInventory().setItem(convertSlot(slot), item);
        } else {
            getBottomInventory().setItem(convertSlot(slot), item);
        }
    }

    /** The item in a raw slot (null for {@link #OUTSIDE}). */
    public ItemStack getItem(int slot) {
        if (slot == OUTSIDE) {
            return null;
        }
        if (slot < getTopInventory().getSize()) {
            return getTopInventory().getItem(convertSlot(slot));
        }
        return getBottomInventory().getItem(convertSlot(slot));
    }

    /**
     * Converts a raw slot to the slot index of the inventory it belongs to. For the player's own
     * window (CRAFTING): raw 0-4 are the crafting slots, 5-8 the armour (helmet first, player slots
     * 39-36), 9-35 the main inventory, 36-44 the hotbar (0-8) and 45 the off hand (40).
     */
    public int convertSlot(int rawSlot) {
        int numInTop = getTopInventory().getSize();
        if (rawSlot < numInTop) {
            return rawSlot;
        }
        if (getType() == InventoryType.CRAFTING) {
            if (rawSlot <= 8) {
                return 39 - (rawSlot - 5);
            }
            if (rawSlot <= 35) {
                return rawSlot;
            }
            if (rawSlot <= 44) {
                return rawSlot - 36;
            }
            return 40;
        }
        int slot = rawSlot - numInTop;
        return slot >= 27 ? slot - 27 : slot + 9;
    }

    /** The number of raw slots in the window. */
    public final int countSlots() {
        return getTopInventory().getSize() + getBottomInventory().getSize();
    }
}
