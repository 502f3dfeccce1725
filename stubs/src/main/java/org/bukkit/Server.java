/** Stand-in for the Bukkit 1.9 API: the server, as the Bukkit facade and plug-ins use it. */
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    Collection<? extends Player> getOnlinePlayers();

    /** The online player whose name equals name (ignoring case) or else starts with it (closest length). */
    Player getPlayer(String name);

    /** The online player with exactly this name (ignoring case). */
    Player getPlayerExact(String name);

    Player getPlayer(UUID id);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    List<World> getWorlds();

    ItemFactory getItemFactory();

    Inventory createInventory(InventoryHolder owner, int size, String title) throws IllegalArgumentException;

    Logger getLogger();
}
