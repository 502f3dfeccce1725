// Stand-in for the Bukkit 1.9 API: what an inventory click will do.
package org.bukkit.event.inventory;

/** What a click does to the items. */
public enum InventoryAction {
    NOTHING,
    PICKUP_ALL,
    PICKUP_HALF,
    PLACE_ALL,
    PLACE_ONE,
    SWAP_WITH_CURSOR,
    DROP_ALL_CURSOR,
    MOVE_TO_OTHER_INVENTORY
}
