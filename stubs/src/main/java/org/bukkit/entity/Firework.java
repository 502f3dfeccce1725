/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

/** A launched firework rocket. */
public interface Firework extends Entity {

    /** A copy of the rocket's meta. */
    FireworkMeta getFireworkMeta();

    void setFireworkMeta(FireworkMeta meta);

    /** Explodes the rocket at the earliest opportunity, as if it had no fuse left. */
    void detonate();
}
