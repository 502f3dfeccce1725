/** Stand-in for NMS v1_9_R2: an ocelot. */
package net.minecraft.server.v1_9_R2;

public class EntityOcelot extends EntityTameableAnimal {

    public EntityOcelot(World world) {
        super(world);
        setSize(0.6F, 0.7F);
    }
}
