/*
 * Lets a mob wander. a() occasionally picks a random reachable spot near the mob and stores its
 * coordinates, c() sends the navigation there at the stored speed, and b() keeps the goal alive
 * while nav.n() is false. Because c() reads x, y and z, it must follow a successful a().
 */
package ixririo.plugins.forine.gadgets.bukkit.nms.goals;

import java.util.Random;

import net.minecraft.server.v1_9_R2.BlockPosition;
import net.minecraft.server.v1_9_R2.EntityInsentient;
import net.minecraft.server.v1_9_R2.MathHelper;
import net.minecraft.server.v1_9_R2.NavigationAbstract;
import net.minecraft.server.v1_9_R2.PathfinderGoal;
import net.minecraft.server.v1_9_R2.Vec3D;

public class PathfinderGoalWalkAround extends PathfinderGoal {
    private EntityInsentient entity;
    private double x;
    private double y;
    private double z;
    private double speed;
    private int chance;
    private boolean forced;

    /**
     * Uses a chance of 120, so a() tries to pick a spot on about one call in 120.
     */
    public PathfinderGoalWalkAround(EntityInsentient entity, double speed) {
        this(entity, speed, 120);
    }

    public PathfinderGoalWalkAround(EntityInsentient entity, double speed, int chance) {
        this.entity = entity;
        this.speed = speed;
        this.chance = chance;
        this.a(1);
    }

    @Override
    public boolean a() {
        if (!this.forced) {
            // No spot is picked while the mob's bK() value is 100 or more.
            if (this.entity.bK() >= 100) {
                return false;
            }

            // nextInt(chance) is 0 with probability 1/chance. chance must be positive, or nextInt
            // throws.
            if (this.entity.getRandom().nextInt(this.chance) != 0) {
                return false;
            }
        }

        // Looks up to 8 blocks sideways and up to 7 blocks up or down. With no direction given,
        // every candidate is tested.
        Vec3D target = randomPos(this.entity, 8, 7, null);
        if (target == null) {
            return false;
        } else {
            this.x = target.x;
            this.y = target.y;
            this.z = target.z;
            this.forced = false;
            return true;
        }
    }

    @Override
    public boolean b() {
        return !this.entity.getNavigation().n();
    }

    @Override
    public void c() {
        this.entity.getNavigation().a(this.x, this.y, this.z, this.speed);
    }

    /**
     * Makes up to ten tries. Each try draws offsets in [-radius, radius] on x and z and in
     * [-yRadius, yRadius] on y, so radius 8 gives 17 possible values per axis. It returns the
     * first block position that nav.b() accepts, or null after ten misses.
     */
    private static Vec3D randomPos(EntityInsentient entity, int radius, int yRadius, Vec3D vec) {
        NavigationAbstract nav = entity.getNavigation();
        Random r = entity.getRandom();

        for(int i = 0; i < 10; ++i) {
            int rx = r.nextInt(2 * radius + 1) - radius;
            int ry = r.nextInt(2 * yRadius + 1) - yRadius;
            int rz = r.nextInt(2 * radius + 1) - radius;
            // When vec is given, an offset counts only if its x,z dot product with vec is not
            // negative, which keeps candidates on the side vec points to. A rejected try still
            // uses up one of the ten.
            if (vec == null || rx * vec.x + rz * vec.z >= 0.0D) {
                // Offsets are added to the mob's floored block coordinates.
                rx += MathHelper.floor(entity.locX);
                ry += MathHelper.floor(entity.locY);
                rz += MathHelper.floor(entity.locZ);
                BlockPosition pos = new BlockPosition(rx, ry, rz);
                if (nav.b(pos)) {
                    return new Vec3D(rx, ry, rz);
                }
            }
        }

        return null;
    }
}
