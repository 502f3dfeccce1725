/** Stand-in for the Bukkit 1.9 API: wraps an exception thrown by an event handler. */
package org.bukkit.event;

public class EventException extends Exception {

    private final Throwable cause;

    public EventException(Throwable throwable) {
        this.cause = throwable;
    }

    public EventException() {
        this.cause = null;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
