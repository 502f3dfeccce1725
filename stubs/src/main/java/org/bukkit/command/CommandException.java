/** Stand-in for the Bukkit 1.9 API: a command failed with an unhandled exception. */
package org.bukkit.command;

public class CommandException extends RuntimeException {

    public CommandException() {
    }

    public CommandException(String msg) {
        super(msg);
    }

    public CommandException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
