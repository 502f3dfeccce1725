/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/** An ocelot or cat. */
public interface Ocelot extends Animals, Tameable {

    void setCatType(Type type);

    /** Cat types, with their game ids. */
    enum Type {
        WILD_OCELOT(0),
        BLACK_CAT(1),
        RED_CAT(2),
        SIAMESE_CAT(3);

        private final int id;

        Type(int id) {
            this.id = id;
        }
    }
}
