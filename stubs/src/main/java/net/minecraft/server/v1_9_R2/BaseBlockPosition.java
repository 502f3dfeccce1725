/** Stand-in for NMS v1_9_R2: integer x, y, z. */
package net.minecraft.server.v1_9_R2;

public class BaseBlockPosition {

    private final int x, y, z;

    public BaseBlockPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BaseBlockPosition)) return false;
        BaseBlockPosition p = (BaseBlockPosition) o;
        return p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        // Prints [x, y, z], unlike the real class, which prints the class name with named x, y and
        // z fields.
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
