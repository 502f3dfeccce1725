/** Stand-in for NMS v1_9_R2: math helpers. */
package net.minecraft.server.v1_9_R2;

public class MathHelper {

    public static float sqrt(double d) {
        return (float) Math.sqrt(d);
    }

    public static int floor(double d) {
        int i = (int) d;
        return d < i ? i - 1 : i;
    }

    /** atan2(y, x). */
    public static double b(double y, double x) {
        return Math.atan2(y, x);
    }
}
