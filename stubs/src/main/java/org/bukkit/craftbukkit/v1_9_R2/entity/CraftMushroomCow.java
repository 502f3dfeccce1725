// Part of the stand-in server: a mooshroom.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.MushroomCow;

import net.minecraft.server.v1_9_R2.EntityMushroomCow;

public class CraftMushroomCow extends CraftCow implements MushroomCow {

    public CraftMushroomCow(CraftServer server, EntityMushroomCow entity) {
        super(server, entity);
    }

    @Override
    public EntityMushroomCow getHandle() {
        return (EntityMushroomCow) entity;
    }
}
