// Stand-in for the Bukkit 1.9 API: the kinds of inventory windows.
package org.bukkit.event.inventory;

/** The kinds of inventory, with their usual size and title. */
public enum InventoryType {
    CHEST(27, "Chest"),
    /** The player's own 2x2 crafting grid with its result slot. */
    CRAFTING(5, "Crafting"),
    /** A player's inventory: 36 storage slots, 4 armour slots and the off hand. */
    PLAYER(41, "Player");

    private final int size;
    private final String title;

    InventoryType(int defaultSize, String defaultTitle) {
        size = defaultSize;
        title = defaultTitle;
    }

    public int getDefaultSize() {
        return size;
    }

    public String getDefaultTitle() {
        return title;
    }
}
