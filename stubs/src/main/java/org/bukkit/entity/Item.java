/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/** A dropped item stack lying in the world. */
public interface Item extends Entity {

    void setPickupDelay(int delay);
}
