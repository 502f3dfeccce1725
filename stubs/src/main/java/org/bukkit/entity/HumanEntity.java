/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permissible;

/** A human entity, such as an NPC or a player. */
public interface HumanEntity extends LivingEntity, AnimalTamer, Permissible, InventoryHolder {

    String getName();

    PlayerInventory getInventory();

    /** @deprecated two hands since 1.9; still present in the 1.9 API */
    @Deprecated
    ItemStack getItemInHand();

    /** Opens an inventory window to this player and returns the view. */
    InventoryView openInventory(Inventory inventory);

    /** The inventory view the player has open (the crafting view when nothing else is open). */
    InventoryView getOpenInventory();

    void closeInventory();
}
