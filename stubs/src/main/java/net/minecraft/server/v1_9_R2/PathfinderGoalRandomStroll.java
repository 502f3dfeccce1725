/** Stand-in for NMS v1_9_R2: now and then walks to a random standable spot within 10 blocks. */
package net.minecraft.server.v1_9_R2;

public class PathfinderGoalRandomStroll extends PathfinderGoal {

    private final EntityCreature entity;
    private final double speed;
    private int chance = 120;
    private double x, y, z;

    public PathfinderGoalRandomStroll(EntityCreature entity, double speed) {
        this.entity = entity;
        this.speed = speed;
        a(1);
    }

    /** One start in {@code chance} ticks on average. */
    public void setTimeBetweenMovement(int chance) {
        this.chance = chance;
    }

    @Override
    public boolean a() {
        if (entity.getRandom().nextInt(chance) != 0) return false;
        // The first of ten random spots the navigation accepts is taken, whereas the server's goal
        // picks its best-weighted sample.
        for (int i = 0; i < 10; i++) {
            BlockPosition pos = new BlockPosition(entity.locX + entity.getRandom().nextInt(21) - 10,
                    entity.locY + entity.getRandom().nextInt(15) - 7, entity.locZ + entity.getRandom().nextInt(21) - 10);
            if (entity.getNavigation().b(pos)) {
                x = pos.getX() + 0.5;
                y = pos.getY();
                z = pos.getZ() + 0.5;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean b() {
        return !entity.getNavigation().n();
    }

    @Override
    public void c() {
        entity.getNavigation().a(x, y, z, speed);
    }
}
