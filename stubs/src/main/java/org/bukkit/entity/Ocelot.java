/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/** An ocelot or cat. */
public interface Ocelot extends Animals, Tameable {

    void setCatType(Type type);

    /** Cat types. */
    enum Type {
        WILD_OCELOT,
        BLACK_CAT,
        RED_CAT,
        SIAMESE_CAT
    }
}
