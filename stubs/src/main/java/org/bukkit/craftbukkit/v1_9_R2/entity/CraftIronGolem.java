// Part of the stand-in server: an iron golem.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.IronGolem;

import net.minecraft.server.v1_9_R2.EntityIronGolem;

public class CraftIronGolem extends CraftGolem implements IronGolem {

    public CraftIronGolem(CraftServer server, EntityIronGolem entity) {
        super(server, entity);
    }

    @Override
    public EntityIronGolem getHandle() {
        return (EntityIronGolem) entity;
    }
}
