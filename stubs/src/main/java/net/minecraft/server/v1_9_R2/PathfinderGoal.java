/** Stand-in for NMS v1_9_R2: a mob goal; the selector starts, runs and stops it. */
package net.minecraft.server.v1_9_R2;

public abstract class PathfinderGoal {

    private int mutex;

    /** Whether the goal should start. */
    public abstract boolean a();

    /** Whether the running goal should go on. */
    public boolean b() {
        return a();
    }

    /** Started. */
    public void c() {
    }

    /** Stopped. */
    public void d() {
    }

    /** One tick while running. */
    public void e() {
    }

    /** Mutex bits: goals sharing a bit do not run together. */
    public void a(int mutex) {
        this.mutex = mutex;
    }

    /** Stand-in: the mutex bits. */
    public int mutexBits() {
        return mutex;
    }
}
