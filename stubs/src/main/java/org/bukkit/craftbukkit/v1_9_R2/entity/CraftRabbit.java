// Part of the stand-in server: a rabbit (type kept here).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Rabbit;

import net.minecraft.server.v1_9_R2.EntityRabbit;

public class CraftRabbit extends CraftAnimals implements Rabbit {

    private Type type = Type.BROWN;

    public CraftRabbit(CraftServer server, EntityRabbit entity) {
        super(server, entity);
    }

    @Override
    public EntityRabbit getHandle() {
        return (EntityRabbit) entity;
    }

    @Override
    public void setRabbitType(Type type) {
        // Stays off the handle; CraftBukkit sets the NMS rabbit's type.
        this.type = type;
    }

    /** Stand-in extra. */
    public Type getRabbitType() {
        return type;
    }
}
