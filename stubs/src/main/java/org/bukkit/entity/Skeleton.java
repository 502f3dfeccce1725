/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/** A skeleton or wither skeleton. */
public interface Skeleton extends Monster {

    void setSkeletonType(SkeletonType type);

    /** Skeleton kinds of 1.9. */
    enum SkeletonType {
        NORMAL,
        WITHER
    }
}
