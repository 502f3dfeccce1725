/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/** A creature: a living entity that can have a target. */
public interface Creature extends LivingEntity {

    /** Sets the target (null for none). */
    void setTarget(LivingEntity target);
}
