/** Stand-in for the Bukkit 1.9 API: the registered listeners of one event class, by priority. */
package org.bukkit.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

/**
 * Each event class with its own listeners holds one HandlerList in a static field, returned by its static
 * getHandlerList(). Listeners are kept per priority; a sorted array is rebuilt after each change.
 */
public class HandlerList {

    private static final List<HandlerList> ALL_LISTS = new ArrayList<HandlerList>();

    private final EnumMap<EventPriority, List<RegisteredListener>> slots =
            new EnumMap<EventPriority, List<RegisteredListener>>(EventPriority.class);
    private volatile RegisteredListener[] baked;

    public HandlerList() {
        for (EventPriority priority : EventPriority.values()) {
            slots.put(priority, new ArrayList<RegisteredListener>());
        }
        synchronized (ALL_LISTS) {
            ALL_LISTS.add(this);
        }
    }

    /** Unregisters every listener of a plugin from every handler list. */
    public static void unregisterAll(Plugin plugin) {
        for (HandlerList list : getHandlerLists()) {
            list.unregister(plugin);
        }
    }

    /** Unregisters a listener object from every handler list. */
    public static void unregisterAll(Listener listener) {
        for (HandlerList list : getHandlerLists()) {
            list.unregister(listener);
        }
    }

    public static ArrayList<HandlerList> getHandlerLists() {
        synchronized (ALL_LISTS) {
            return new ArrayList<HandlerList>(ALL_LISTS);
        }
    }

    public synchronized void register(RegisteredListener listener) {
        List<RegisteredListener> slot = slots.get(listener.getPriority());
        if (slot.contains(listener)) {
            throw new IllegalStateException("This listener is already registered to priority "
                    + listener.getPriority());
        }
        slot.add(listener);
        baked = null;
    }

    public synchronized void unregister(Plugin plugin) {
        boolean changed = false;
        for (List<RegisteredListener> slot : slots.values()) {
            for (Iterator<RegisteredListener> it = slot.iterator(); it.hasNext();) {
                if (it.next().getPlugin().equals(plugin)) {
                    it.remove();
                    changed = true;
                }
            }
        }
        if (changed) {
            baked = null;
        }
    }

    public synchronized void unregister(Listener listener) {
        boolean changed = false;
        for (List<RegisteredListener> slot : slots.values()) {
            for (Iterator<RegisteredListener> it = slot.iterator(); it.hasNext();) {
                if (it.next().getListener() == listener) {
                    it.remove();
                    changed = true;
                }
            }
        }
        if (changed) {
            baked = null;
        }
    }

    /** Rebuilds the sorted array of registrations. */
    public synchronized void bake() {
        if (baked != null) {
            return;
        }
        List<RegisteredListener> all = new ArrayList<RegisteredListener>();
        for (Map.Entry<EventPriority, List<RegisteredListener>> entry : slots.entrySet()) {
            all.addAll(entry.getValue());
        }
        baked = all.toArray(new RegisteredListener[0]);
    }

    /** The registrations sorted from LOWEST to MONITOR priority (registration order within a priority). */
    public RegisteredListener[] getRegisteredListeners() {
        RegisteredListener[] handlers = baked;
        while (handlers == null) {
            bake();
            handlers = baked;
        }
        return handlers;
    }
}
