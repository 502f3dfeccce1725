/** Stand-in for NMS v1_9_R2: a mob with an age (below 0 is a baby). */
package net.minecraft.server.v1_9_R2;

public abstract class EntityAgeable extends EntityCreature {

    protected int age;

    public EntityAgeable(World world) {
        super(world);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isBaby() {
        return age < 0;
    }

    /** Babies grow up one step a tick, like the game. */
    @Override
    public void m() {
        if (age < 0) age++;
        else if (age > 0) age--;
        super.m();
    }
}
