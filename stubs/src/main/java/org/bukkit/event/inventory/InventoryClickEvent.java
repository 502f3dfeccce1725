// Stand-in for the Bukkit 1.9 API: a click in an inventory window.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click in an inventory window. The raw slot numbers the whole window (top inventory first);
 * {@link #getSlot()} is the index within the clicked inventory.
 */
public class InventoryClickEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    private final ClickType click;
    private final InventoryAction action;
    private SlotType slotType;
    private int whichSlot;
    private int rawSlot;
    private ItemStack current = null;
    private int hotbarKey = -1;

    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click,
            InventoryAction action) {
        super(view);
        this.slotType = type;
        this.rawSlot = slot;
        this.whichSlot = slot == InventoryView.OUTSIDE ? slot : view.convertSlot(slot);
        this.click = click;
        this.action = action;
    }

    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click,
            InventoryAction action, int key) {
        this(view, type, slot, click, action);
        this.hotbarKey = key;
    }

    public SlotType getSlotType() {
        return slotType;
    }

    /** The inventory the clicked raw slot belongs to, or null for a click outside. */
    public Inventory getClickedInventory() {
        if (rawSlot < 0) {
            return null;
        } else if (getView().getTopInventory() != null && rawSlot < getView().getTopInventory().getSize()) {
            return getView().getTopInventory();
        } else {
            return getView().getBottomInventory();
        }
    }

    /** The item in the clicked slot. */
    public ItemStack getCurrentItem() {
        if (slotType == SlotType.OUTSIDE) {
            return current;
        }
        return getView().getItem(rawSlot);
    }

    public void setCurrentItem(ItemStack stack) {
        if (slotType == SlotType.OUTSIDE) {
            current = stack;
        } else {
            getView().setItem(rawSlot, stack);
        }
    }

    public boolean isRightClick() {
        return click.isRightClick();
    }

    public boolean isLeftClick() {
        return click.isLeftClick();
    }

    public boolean isShiftClick() {
        return click.isShiftClick();
    }

    /** The index within the clicked inventory. */
    public int getSlot() {
        return whichSlot;
    }

    /** The slot number within the whole window. */
    public int getRawSlot() {
        return rawSlot;
    }

    /** The hotbar key (0-8) for NUMBER_KEY clicks, else -1. */
    public int getHotbarButton() {
        return hotbarKey;
    }

    public InventoryAction getAction() {
        return action;
    }

    public ClickType getClick() {
        return click;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
