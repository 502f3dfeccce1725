/** Stand-in for NMS v1_9_R2: a horse. */
package net.minecraft.server.v1_9_R2;

public class EntityHorse extends EntityAnimal {

    public EntityHorse(World world) {
        super(world);
        setSize(1.3965F, 1.6F);
    }
}
