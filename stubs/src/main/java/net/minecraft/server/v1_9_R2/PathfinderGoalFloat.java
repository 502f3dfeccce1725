/** Stand-in for NMS v1_9_R2: keeps a mob up in water or lava. */
package net.minecraft.server.v1_9_R2;

public class PathfinderGoalFloat extends PathfinderGoal {

    private final EntityInsentient entity;

    public PathfinderGoalFloat(EntityInsentient entity) {
        this.entity = entity;
        a(4);
    }

    @Override
    public boolean a() {
        int id = entity.world.getTypeId(MathHelper.floor(entity.locX), MathHelper.floor(entity.locY),
                MathHelper.floor(entity.locZ));
        return id >= 8 && id <= 11;
    }

    @Override
    public void e() {
        if (entity.getRandom().nextFloat() < 0.8F) entity.motY = 0.1;
    }
}
