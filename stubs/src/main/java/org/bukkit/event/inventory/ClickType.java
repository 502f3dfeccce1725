// Stand-in for the Bukkit 1.9 API: how a player clicked in an inventory window.
package org.bukkit.event.inventory;

/** How a slot was clicked. */
public enum ClickType {
    LEFT,
    SHIFT_LEFT,
    RIGHT;
}
