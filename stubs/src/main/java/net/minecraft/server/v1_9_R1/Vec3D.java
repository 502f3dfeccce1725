/** Stand-in for NMS v1_9_R1: declarations only, so CustomProjectile_v1_9_R1 compiles; the server is v1_9_R2. */
package net.minecraft.server.v1_9_R1;

public class Vec3D {

    public final double x, y, z;

    public Vec3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public double distanceSquared(Vec3D other) {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }
}
