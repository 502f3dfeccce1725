/** Stand-in for the Bukkit 1.9 API: the base class of all events. */
package org.bukkit.event;

/** An event the plugin manager passes to registered listeners. */
public abstract class Event {

    private final boolean async;
    private String name;

    /** A synchronous event. */
    public Event() {
        this(false);
    }

    /** @param isAsync true when the event is fired off the main thread */
    public Event(boolean isAsync) {
        this.async = isAsync;
    }

    public String getEventName() {
        if (name == null) {
            name = getClass().getSimpleName();
        }
        return name;
    }

    public abstract HandlerList getHandlers();

    public final boolean isAsynchronous() {
        return async;
    }
}
