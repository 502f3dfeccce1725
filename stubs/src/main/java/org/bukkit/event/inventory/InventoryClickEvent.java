// Stand-in for the Bukkit 1.9 API: a click in an inventory window.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

/**
 * A click in an inventory window. The raw slot numbers the whole window (top inventory first).
 */
public class InventoryClickEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    private int rawSlot;

    public InventoryClickEvent(InventoryView view, int slot) {
        super(view);
        this.rawSlot = slot;
    }

    /** The slot number within the whole window. */
    public int getRawSlot() {
        return rawSlot;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
