// Stand-in for the Bukkit 1.9 API: an immutable rotation (radians) around x, y and z.
package org.bukkit.util;

/** An immutable set of rotations in radians. */
public class EulerAngle {

    public EulerAngle(double x, double y, double z) {
    }
}
