/** Stand-in for the Bukkit 1.9 API: events that can be cancelled. */
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
