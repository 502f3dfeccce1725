/** Stand-in for NMS v1_9_R1: declarations only, so CustomProjectile_v1_9_R1 compiles; the server is v1_9_R2. */
package net.minecraft.server.v1_9_R1;

public class MathHelper {

    public static float sqrt(double d) {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public static double b(double y, double x) {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }
}
