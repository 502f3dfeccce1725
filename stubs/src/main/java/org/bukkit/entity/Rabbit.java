/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/** A rabbit. */
public interface Rabbit extends Animals {

    void setRabbitType(Type type);

    /** Rabbit kinds. */
    enum Type {
        BROWN,
        THE_KILLER_BUNNY
    }
}
