/** Stand-in for NMS v1_9_R2: a mob's goals by priority (lower runs first), with the running ones. */
package net.minecraft.server.v1_9_R2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PathfinderGoalSelector {

    /** A goal with its priority. */
    public static class PathfinderGoalSelectorItem {

        public final PathfinderGoal a;
        public final int b;

        PathfinderGoalSelectorItem(int priority, PathfinderGoal goal) {
            this.a = goal;
            this.b = priority;
        }
    }

    /** All goals. */
    private final Set<PathfinderGoalSelectorItem> b = new LinkedHashSet<>();
    /** The running goals. */
    private final Set<PathfinderGoalSelectorItem> c = new LinkedHashSet<>();

    public void a(int priority, PathfinderGoal goal) {
        b.add(new PathfinderGoalSelectorItem(priority, goal));
    }

    /**
     * One tick: running goals whose b() is false stop (d()); idle goals whose a() is true start (c()),
     * unless a running goal sharing a mutex bit has the same or a better priority (worse ones are
     * stopped); then every running goal gets e().
     */
    public void a() {
        for (PathfinderGoalSelectorItem item : new ArrayList<>(c)) {
            if (!b.contains(item) || !item.a.b()) {
                c.remove(item);
                item.a.d();
            }
        }
        List<PathfinderGoalSelectorItem> idle = new ArrayList<>(b);
        idle.removeAll(c);
        idle.sort(Comparator.comparingInt(i -> i.b));
        for (PathfinderGoalSelectorItem item : idle) {
            if (!canStart(item) || !item.a.a()) continue;
            for (PathfinderGoalSelectorItem other : new ArrayList<>(c)) {
                if ((other.a.mutexBits() & item.a.mutexBits()) != 0) {
                    c.remove(other);
                    other.a.d();
                }
            }
            item.a.c();
            c.add(item);
        }
        for (PathfinderGoalSelectorItem item : new ArrayList<>(c)) {
            if (c.contains(item)) item.a.e();
        }
    }

    private boolean canStart(PathfinderGoalSelectorItem item) {
        for (PathfinderGoalSelectorItem other : c) {
            if ((other.a.mutexBits() & item.a.mutexBits()) != 0 && other.b <= item.b) return false;
        }
        return true;
    }
}
