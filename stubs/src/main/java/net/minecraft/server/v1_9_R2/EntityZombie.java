/** Stand-in for NMS v1_9_R2: a zombie. */
package net.minecraft.server.v1_9_R2;

public class EntityZombie extends EntityMonster {

    /**
     * A plain field here; the real zombie keeps the baby flag in its synced entity data.
     */
    private boolean baby;

    public EntityZombie(World world) {
        super(world);
        setSize(0.6F, 1.95F);
    }

    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }
}
