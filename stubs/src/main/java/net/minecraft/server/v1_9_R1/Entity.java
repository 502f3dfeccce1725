/** Stand-in for NMS v1_9_R1: declarations only, so CustomProjectile_v1_9_R1 compiles; the server is v1_9_R2. */
package net.minecraft.server.v1_9_R1;

public abstract class Entity {

    public World world;
    public double locX, locY, locZ, motX, motY, motZ, M, N, O;
    public float yaw, pitch, lastYaw, lastPitch;

    /**
     * Unlike the real server class, this constructor always throws, so no EntitySnowball or other
     * subclass can be built.
     */
    public Entity(World world) {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public void m() {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public void die() {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public boolean isAlive() {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public boolean isInteractable() {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public void setPosition(double x, double y, double z) {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public AxisAlignedBB getBoundingBox() {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }
}
