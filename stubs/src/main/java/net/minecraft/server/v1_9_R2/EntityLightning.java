/** Stand-in for NMS v1_9_R2: a lightning bolt; gone after a few ticks. */
package net.minecraft.server.v1_9_R2;

public class EntityLightning extends Entity {

    private int lifeTicks = 3;

    public EntityLightning(World world, double x, double y, double z) {
        super(world);
        setPositionRotation(x, y, z, 0, 0);
    }

    @Override
    public void m() {
        super.m();
        if (--lifeTicks <= 0) die();
    }
}
