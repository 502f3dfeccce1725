/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.permissions;

/** An object that can be a server operator. */
public interface ServerOperator {

    boolean isOp();
}
