/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/** An entity that has health and can take damage. */
public interface Damageable extends Entity {

    void damage(double amount);
}
