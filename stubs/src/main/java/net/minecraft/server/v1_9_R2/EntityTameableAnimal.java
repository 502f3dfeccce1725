/** Stand-in for NMS v1_9_R2: an animal that can be tamed (wolf, ocelot). */
package net.minecraft.server.v1_9_R2;

import java.util.UUID;

public abstract class EntityTameableAnimal extends EntityAnimal {

    public UUID ownerUUID;

    public EntityTameableAnimal(World world) {
        super(world);
    }
}
