// Stand-in for the Bukkit 1.9 API: a player who may or may not be online (only the called members).
package org.bukkit;

/** A player known to the server, online or not. */
public interface OfflinePlayer {

    boolean isOnline();
}
