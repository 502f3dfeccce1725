/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

import org.bukkit.material.Colorable;

/** A sheep; its wool colour through Colorable. */
public interface Sheep extends Animals, Colorable {
}
