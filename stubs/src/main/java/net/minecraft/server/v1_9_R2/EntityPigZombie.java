/** Stand-in for NMS v1_9_R2: a zombie pigman. */
package net.minecraft.server.v1_9_R2;

public class EntityPigZombie extends EntityZombie {

    public EntityPigZombie(World world) {
        super(world);
        setSize(0.6F, 1.95F);
    }
}
