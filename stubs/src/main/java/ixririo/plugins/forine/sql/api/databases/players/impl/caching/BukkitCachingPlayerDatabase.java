// Stand-in for the ForineSQL sibling plug-in's caching database for Bukkit servers.
package ixririo.plugins.forine.sql.api.databases.players.impl.caching;

import java.sql.Connection;
import java.util.function.Supplier;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import ixririo.plugins.forine.sql.api.databases.players.CachingPlayerDatabase;
import ixririo.plugins.forine.sql.api.databases.players.entry.AbstractPlayerDataEntry;
import ixririo.plugins.forine.sql.bukkit.ForineSQL;

/**
 * Drops a player's cached entry when the player quits (after every other quit handler). Without
 * ForineSQL enabled nothing is evicted.
 */
public class BukkitCachingPlayerDatabase<T extends AbstractPlayerDataEntry> extends CachingPlayerDatabase<T> {

    public BukkitCachingPlayerDatabase(Supplier<Connection> connection, Class<T> type) {
        super(connection, type);

        ForineSQL plugin = ForineSQL.getInstance();
        if (plugin != null) {
            Bukkit.getPluginManager().registerEvents(new Listener() {
                @EventHandler(priority = EventPriority.MONITOR)
                public void onPlayerQuit(PlayerQuitEvent e) {
                    evict(e.getPlayer().getUniqueId());
                }
            }, plugin);
        }
    }

}
