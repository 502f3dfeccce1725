/** Stand-in for the Bukkit 1.9 API: listener priorities, called from LOWEST to MONITOR. */
package org.bukkit.event;

public enum EventPriority {
    LOWEST(0),
    LOW(1),
    NORMAL(2),
    HIGH(3),
    HIGHEST(4),
    /** Observes the outcome; should not change the event. */
    MONITOR(5);

    private final int slot;

    EventPriority(int slot) {
        this.slot = slot;
    }
}
