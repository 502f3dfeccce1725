// Part of the stand-in server: a snow golem.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Snowman;

import net.minecraft.server.v1_9_R2.EntitySnowman;

public class CraftSnowman extends CraftGolem implements Snowman {

    public CraftSnowman(CraftServer server, EntitySnowman entity) {
        super(server, entity);
    }

    @Override
    public EntitySnowman getHandle() {
        return (EntitySnowman) entity;
    }
}
