/** Stand-in for the Bukkit 1.9 API: plug-in registry and event bus. */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    /** The plug-in with this exact name, or null. */
    Plugin getPlugin(String name);

    Plugin[] getPlugins();

    /**
     * Calls the event's handlers by priority.
     *
     * @throws IllegalStateException when an asynchronous event is fired on the main thread
     */
    void callEvent(Event event) throws IllegalStateException;

    /** Registers every @EventHandler method of the listener. */
    void registerEvents(Listener listener, Plugin plugin);
}
