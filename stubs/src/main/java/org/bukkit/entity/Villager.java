/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/** A villager. (The real interface is also an InventoryHolder; nothing here uses that.) */
public interface Villager extends Ageable, NPC {

    /** Villager professions of 1.9. */
    enum Profession {
        FARMER
    }
}
