// Stand-in for the Bukkit 1.9 API: how a dragged stack is spread.
package org.bukkit.event.inventory;

/** How a drag spreads the cursor stack over the slots. */
public enum DragType {
    /** One item per slot (right button). */
    SINGLE,
    /** Split evenly (left button). */
    EVEN
}
