/** Stand-in for NMS v1_9_R2: now and then looks around in a random direction. */
package net.minecraft.server.v1_9_R2;

public class PathfinderGoalRandomLookaround extends PathfinderGoal {

    private final EntityInsentient entity;
    private double dx, dz;
    private int lookTime;

    public PathfinderGoalRandomLookaround(EntityInsentient entity) {
        this.entity = entity;
        a(3);
    }

    @Override
    public boolean a() {
        return entity.getRandom().nextFloat() < 0.02F;
    }

    @Override
    public boolean b() {
        return lookTime >= 0;
    }

    @Override
    public void c() {
        double angle = Math.PI * 2 * entity.getRandom().nextDouble();
        dx = Math.cos(angle);
        dz = Math.sin(angle);
        lookTime = 20 + entity.getRandom().nextInt(20);
    }

    @Override
    public void e() {
        lookTime--;
        entity.getControllerLook().a(entity.locX + dx, entity.locY + entity.getHeadHeight(), entity.locZ + dz,
                10.0F, entity.N());
    }
}
