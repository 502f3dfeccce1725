/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.permissions;

/** An object that may hold permissions. */
public interface Permissible extends ServerOperator {

    boolean hasPermission(String name);
}
