/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/** A zombie. */
public interface Zombie extends Monster {

    void setBaby(boolean flag);

    /** Makes this a zombie villager of that profession, or a plain zombie when null. */
    void setVillagerProfession(Villager.Profession profession);
}
