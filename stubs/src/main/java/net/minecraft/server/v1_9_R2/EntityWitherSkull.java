/** Stand-in for NMS v1_9_R2: a wither skull (a small fireball; charged is the blue kind). */
package net.minecraft.server.v1_9_R2;

public class EntityWitherSkull extends EntityFireball {

    public EntityWitherSkull(World world) {
        super(world);
        setSize(0.3125F, 0.3125F);
        isIncendiary = false;
    }

    public void setCharged(boolean charged) {
    }
}
