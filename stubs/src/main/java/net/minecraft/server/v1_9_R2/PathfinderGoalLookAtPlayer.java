/** Stand-in for NMS v1_9_R2: now and then looks at the nearest entity of a class in range. */
package net.minecraft.server.v1_9_R2;

public class PathfinderGoalLookAtPlayer extends PathfinderGoal {

    private final EntityInsentient entity;
    private final Class<? extends Entity> type;
    private final float range;
    private Entity target;
    private int lookTime;

    public PathfinderGoalLookAtPlayer(EntityInsentient entity, Class<? extends Entity> type, float range) {
        this.entity = entity;
        this.type = type;
        this.range = range;
        a(2);
    }

    @Override
    public boolean a() {
        if (entity.getRandom().nextFloat() >= 0.02F) return false;
        target = null;
        double best = range * range;
        // Grows by range on all axes and ignores any attack target; the server grows only 3
        // vertically and takes the attack target first.
        for (Entity e : entity.world.getEntities(entity, entity.getBoundingBox().g(range))) {
            if (type.isInstance(e) && entity.h(e) <= best) {
                target = e;
                best = entity.h(e);
            }
        }
        return target != null;
    }

    @Override
    public boolean b() {
        return target != null && target.isAlive() && entity.h(target) <= range * range && lookTime > 0;
    }

    @Override
    public void c() {
        lookTime = 40 + entity.getRandom().nextInt(40);
    }

    @Override
    public void d() {
        target = null;
    }

    @Override
    public void e() {
        entity.getControllerLook().a(target, 10.0F, entity.N());
        lookTime--;
    }
}
