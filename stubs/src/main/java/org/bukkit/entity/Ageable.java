/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/** A creature that grows from a baby into an adult. */
public interface Ageable extends Creature {

    void setAgeLock(boolean lock);

    void setBaby();

    void setAdult();
}
