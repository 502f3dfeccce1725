/** Stand-in for NMS v1_9_R2: a living entity (health, idle time, falls). */
package net.minecraft.server.v1_9_R2;

public abstract class EntityLiving extends Entity {

    public float health = 20.0F;
    public float maxHealth = 20.0F;
    /** Ticks with nothing to do; returned by bK(). The stand-in leaves it at 0. */
    public int idleTime;

    public EntityLiving(World world) {
        super(world);
    }

    public int bK() {
        return idleTime;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, maxHealth));
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    @Override
    public boolean isAlive() {
        return !dead && health > 0;
    }

    @Override
    public boolean isInteractable() {
        return !dead;
    }

    @Override
    protected float gravity() {
        return 0.08F;
    }

    /** Ticks until suffocation may hurt again (set by the CraftBukkit side). */
    public int noDamageTicks;

    /** One tick; a head in a solid block is reported to the recorder. */
    @Override
    public void m() {
        super.m();
        if (noDamageTicks > 0) noDamageTicks--;
        if (!dead && solidAt(locX, locY + getHeadHeight(), locZ)) world.recorder.inBlock(this);
    }
}
