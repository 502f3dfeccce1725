// Part of the stand-in server: an open inventory window (top inventory above the player's own).
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * A window: raw slots below the top inventory's size are the top inventory, the rest the player's
 * (see {@link InventoryView#convertSlot}). The type is the top inventory's type, CRAFTING for the
 * player's own window.
 */
public class CraftInventoryView extends InventoryView {
    private final HumanEntity player;
    private final Inventory top;
    private final Inventory bottom;

    public CraftInventoryView(HumanEntity player, Inventory top, Inventory bottom) {
        this.player = player;
        this.top = top;
        this.bottom = bottom;
    }

    /** The window a player has when no other inventory is open: the 2x2 crafting grid over its own inventory. */
    public static CraftInventoryView crafting(HumanEntity player) {
        return new CraftInventoryView(player, new CraftInventory(player, InventoryType.CRAFTING), player.getInventory());
    }

    @Override
    public Inventory getTopInventory() {
        return top;
    }

    @Override
    public Inventory getBottomInventory() {
        return bottom;
    }

    @Override
    public HumanEntity getPlayer() {
        return player;
    }

    @Override
    public InventoryType getType() {
        return top.getType();
    }
}
