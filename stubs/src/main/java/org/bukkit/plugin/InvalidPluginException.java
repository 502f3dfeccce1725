/** Stand-in for the Bukkit 1.9 API: a plug-in that can't be loaded. */
package org.bukkit.plugin;

public class InvalidPluginException extends Exception {

    public InvalidPluginException(String message) {
        super(message);
    }

    public InvalidPluginException(String message, Throwable cause) {
        super(message, cause);
    }
}
