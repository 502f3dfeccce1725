// Part of the stand-in server: a cave spider.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.CaveSpider;

import net.minecraft.server.v1_9_R2.EntityCaveSpider;

public class CraftCaveSpider extends CraftSpider implements CaveSpider {

    public CraftCaveSpider(CraftServer server, EntityCaveSpider entity) {
        super(server, entity);
    }

    @Override
    public EntityCaveSpider getHandle() {
        return (EntityCaveSpider) entity;
    }
}
