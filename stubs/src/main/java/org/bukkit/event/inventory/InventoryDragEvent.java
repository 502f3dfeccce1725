// Stand-in for the Bukkit 1.9 API: a player dragged a stack across slots of a window.
package org.bukkit.event.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A player spread the cursor stack over several slots (keys are raw slots). */
public class InventoryDragEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    private final DragType type;
    private final Map<Integer, ItemStack> addedItems;
    private final Set<Integer> containerSlots;
    private final ItemStack oldCursor;
    private ItemStack newCursor;

    public InventoryDragEvent(InventoryView what, ItemStack newCursor, ItemStack oldCursor, boolean right,
            Map<Integer, ItemStack> slots) {
        super(what);
        if (oldCursor == null) {
            throw new IllegalArgumentException("The old cursor can not be null");
        }
        if (slots == null) {
            throw new IllegalArgumentException("The slots can not be null");
        }
        this.type = right ? DragType.SINGLE : DragType.EVEN;
        this.newCursor = newCursor;
        this.oldCursor = oldCursor;
        this.addedItems = slots;
        Set<Integer> converted = new HashSet<Integer>();
        for (Integer raw : slots.keySet()) {
            converted.add(what.convertSlot(raw));
        }
        this.containerSlots = Collections.unmodifiableSet(converted);
    }

    /** The items put into each raw slot. */
    public Map<Integer, ItemStack> getNewItems() {
        return Collections.unmodifiableMap(addedItems);
    }

    public Set<Integer> getRawSlots() {
        return addedItems.keySet();
    }

    /** The slots changed, as indexes within their inventories. */
    public Set<Integer> getInventorySlots() {
        return containerSlots;
    }

    /** The cursor after the drag. */
    public ItemStack getCursor() {
        return newCursor;
    }

    public void setCursor(ItemStack newCursor) {
        this.newCursor = newCursor;
    }

    /** A copy of the cursor before the drag. */
    public ItemStack getOldCursor() {
        return oldCursor.clone();
    }

    public DragType getType() {
        return type;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
