/** Stand-in for NMS v1_9_R2: an immutable 3D vector. */
package net.minecraft.server.v1_9_R2;

public class Vec3D {

    public final double x, y, z;

    /**
     * Keeps -0.0 as given; the server's Vec3D stores 0.0.
     */
    public Vec3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceSquared(Vec3D other) {
        double dx = other.x - x, dy = other.y - y, dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
