/** Stand-in for NMS v1_9_R2: a box, a..f = minX, minY, minZ, maxX, maxY, maxZ. */
package net.minecraft.server.v1_9_R2;

public class AxisAlignedBB {

    public final double a, b, c, d, e, f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        a = Math.min(x1, x2);
        b = Math.min(y1, y2);
        c = Math.min(z1, z2);
        d = Math.max(x1, x2);
        e = Math.max(y1, y2);
        f = Math.max(z1, z2);
    }

    /** Stretched by a motion: the side the motion points to moves out. */
    public AxisAlignedBB a(double x, double y, double z) {
        return new AxisAlignedBB(x < 0 ? a + x : a, y < 0 ? b + y : b, z < 0 ? c + z : c,
                x > 0 ? d + x : d, y > 0 ? e + y : e, z > 0 ? f + z : f);
    }

    /** Grown by {@code r} on every side. */
    public AxisAlignedBB g(double r) {
        return new AxisAlignedBB(a - r, b - r, c - r, d + r, e + r, f + r);
    }

    /** Whether the boxes overlap (touching is not overlapping). */
    public boolean b(AxisAlignedBB o) {
        return o.d > a && o.a < d && o.e > b && o.b < e && o.f > c && o.c < f;
    }

    /** Whether the point is inside. */
    public boolean a(Vec3D v) {
        return v.x > a && v.x < d && v.y > b && v.y < e && v.z > c && v.z < f;
    }

    /**
     * Where the segment from..to first crosses the box's surface (entering it, or leaving it when it
     * starts inside), as a BLOCK result without a block position; null if it does not cross.
     */
    public MovingObjectPosition a(Vec3D from, Vec3D to) {
        double[] o = {from.x, from.y, from.z};
        double[] dir = {to.x - from.x, to.y - from.y, to.z - from.z};
        double[] min = {a, b, c};
        double[] max = {d, e, f};
        double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
        for (int i = 0; i < 3; i++) {
            if (dir[i] == 0) {
                if (o[i] < min[i] || o[i] > max[i]) return null;
                continue;
            }
            double t1 = (min[i] - o[i]) / dir[i], t2 = (max[i] - o[i]) / dir[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (enter > exit) return null;
        double t;
        if (enter >= 0 && enter <= 1) t = enter;
        else if (enter < 0 && exit >= 0 && exit <= 1) t = exit;
        else return null;
        Vec3D point = new Vec3D(o[0] + dir[0] * t, o[1] + dir[1] * t, o[2] + dir[2] * t);
        return new MovingObjectPosition(MovingObjectPosition.EnumMovingObjectType.BLOCK, point, null);
    }

    @Override
    public String toString() {
        return "box[" + a + ", " + b + ", " + c + " -> " + d + ", " + e + ", " + f + "]";
    }
}
