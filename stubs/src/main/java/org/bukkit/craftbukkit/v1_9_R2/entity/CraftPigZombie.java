// Part of the stand-in server: a zombie pigman.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.PigZombie;

import net.minecraft.server.v1_9_R2.EntityPigZombie;

public class CraftPigZombie extends CraftZombie implements PigZombie {

    public CraftPigZombie(CraftServer server, EntityPigZombie entity) {
        super(server, entity);
    }

    @Override
    public EntityPigZombie getHandle() {
        return (EntityPigZombie) entity;
    }
}
