/** Stand-in server hook: a provider of console lines, found with ServiceLoader when the server starts. */
package org.bukkit.craftbukkit.v1_9_R2.console;

/**
 * List implementations in {@code META-INF/services/org.bukkit.craftbukkit.v1_9_R2.console.ConsoleLines}; the
 * server calls {@link #register(Console)} once after creating its worlds.
 */
public interface ConsoleLines {

    void register(Console console);
}
