/** Stand-in for NMS v1_9_R2: a firework rocket; rises, then bursts through the recorder. */
package net.minecraft.server.v1_9_R2;

public class EntityFireworks extends Entity {

    public ItemStack item;
    public int ticksFlown;
    /** Flight length in ticks (see {@link #setPower}). */
    public int expectedLifespan;

    public EntityFireworks(World world) {
        super(world);
        setSize(0.25F, 0.25F);
        setPower(1);
    }

    /** Flight time from the power: about 10 ticks per level, plus 10 and a little chance. */
    public void setPower(int power) {
        expectedLifespan = 10 * (power + 1) + random.nextInt(6) + random.nextInt(7);
    }

    @Override
    public void m() {
        motX *= 1.15;
        motZ *= 1.15;
        motY += 0.04;
        super.m();
        if (!dead && ++ticksFlown > expectedLifespan) detonate();
    }

    /** Bursts now. */
    public void detonate() {
        if (dead) return;
        die();
        world.recorder.detonate(this);
    }
}
