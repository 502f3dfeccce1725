/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

import org.bukkit.DyeColor;

/** A wolf. */
public interface Wolf extends Animals, Tameable {

    void setAngry(boolean angry);

    void setCollarColor(DyeColor color);
}
