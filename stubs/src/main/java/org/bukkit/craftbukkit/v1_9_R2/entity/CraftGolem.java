// Part of the stand-in server: a golem.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Golem;

import net.minecraft.server.v1_9_R2.EntityGolem;

public abstract class CraftGolem extends CraftCreature implements Golem {

    public CraftGolem(CraftServer server, EntityGolem entity) {
        super(server, entity);
    }

    @Override
    public EntityGolem getHandle() {
        return (EntityGolem) entity;
    }
}
