/** Stand-in for NMS v1_9_R1: declarations only, so CustomProjectile_v1_9_R1 compiles; the server is v1_9_R2. */
package net.minecraft.server.v1_9_R1;

public class AxisAlignedBB {

    public AxisAlignedBB a(double x, double y, double z) {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public AxisAlignedBB g(double d) {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public MovingObjectPosition a(Vec3D from, Vec3D to) {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }
}
