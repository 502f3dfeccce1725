/** Stand-in for NMS v1_9_R2: lit TNT; when the fuse runs out it explodes through the recorder. */
package net.minecraft.server.v1_9_R2;

public class EntityTNTPrimed extends Entity {

    public int fuseTicks = 80;
    public float yield = 4.0F;
    public boolean isIncendiary;

    public EntityTNTPrimed(World world) {
        super(world);
        setSize(0.98F, 0.98F);
        // Lit TNT starts with a small hop and a small push in a random horizontal direction.
        double angle = random.nextDouble() * Math.PI * 2;
        motX = -Math.sin(angle) * 0.02;
        motY = 0.2;
        motZ = -Math.cos(angle) * 0.02;
    }

    @Override
    public void m() {
        super.m();
        if (!dead && --fuseTicks <= 0) {
            die();
            world.recorder.explode(this, locX, locY + length / 16.0, locZ, yield, isIncendiary);
        }
    }

    @Override
    protected float gravity() {
        return 0.04F;
    }
}
