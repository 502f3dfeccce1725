/** Stand-in for the Bukkit 1.9 API: marker for classes holding @EventHandler methods. */
package org.bukkit.event;

public interface Listener {
}
