/** Stand-in for NMS v1_9_R2: a villager. */
package net.minecraft.server.v1_9_R2;

public class EntityVillager extends EntityAgeable {

    public EntityVillager(World world) {
        super(world);
        setSize(0.6F, 1.95F);
    }
}
