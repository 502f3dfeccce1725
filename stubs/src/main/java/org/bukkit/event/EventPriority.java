/** Stand-in for the Bukkit 1.9 API: listener priorities, called from LOWEST to MONITOR. */
package org.bukkit.event;

public enum EventPriority {
    LOWEST,
    LOW,
    NORMAL,
    HIGH,
    HIGHEST,
    /** Observes the outcome; should not change the event. */
    MONITOR
}
