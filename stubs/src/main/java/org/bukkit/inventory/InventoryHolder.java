// Stand-in for the Bukkit 1.9 API: something that owns an inventory.
package org.bukkit.inventory;

/** Something that owns an inventory (a player, a chest, a plug-in menu). */
public interface InventoryHolder {
}
