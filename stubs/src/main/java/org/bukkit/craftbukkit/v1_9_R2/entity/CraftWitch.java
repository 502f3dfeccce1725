// Part of the stand-in server: a witch.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Witch;

import net.minecraft.server.v1_9_R2.EntityWitch;

public class CraftWitch extends CraftMonster implements Witch {

    public CraftWitch(CraftServer server, EntityWitch entity) {
        super(server, entity);
    }

    @Override
    public EntityWitch getHandle() {
        return (EntityWitch) entity;
    }
}
