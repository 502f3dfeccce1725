// Part of the stand-in server: a pig.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Pig;

import net.minecraft.server.v1_9_R2.EntityPig;

public class CraftPig extends CraftAnimals implements Pig {

    public CraftPig(CraftServer server, EntityPig entity) {
        super(server, entity);
    }

    @Override
    public EntityPig getHandle() {
        return (EntityPig) entity;
    }
}
