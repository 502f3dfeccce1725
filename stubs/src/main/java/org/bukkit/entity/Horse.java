/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/** A horse, donkey, mule, zombie or skeleton horse. (The real interface is also an InventoryHolder.) */
public interface Horse extends Animals, Vehicle, Tameable {

    void setVariant(Variant variant);

    void setColor(Color color);

    void setStyle(Style style);

    /** The kind of horse. */
    enum Variant {
        HORSE,
        DONKEY,
        MULE,
        UNDEAD_HORSE,
        SKELETON_HORSE
    }

    /** The coat colour. */
    enum Color {
        WHITE
    }

    /** The markings. */
    enum Style {
        WHITE
    }
}
