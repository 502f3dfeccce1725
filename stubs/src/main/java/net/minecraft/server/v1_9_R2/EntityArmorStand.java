/** Stand-in for NMS v1_9_R2: an armor stand (its looks are kept by the CraftBukkit side). */
package net.minecraft.server.v1_9_R2;

public class EntityArmorStand extends EntityLiving {

    public EntityArmorStand(World world) {
        super(world);
        setSize(0.5F, 1.975F);
    }
}
