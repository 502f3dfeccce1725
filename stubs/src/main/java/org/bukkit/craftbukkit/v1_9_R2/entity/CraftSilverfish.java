// Part of the stand-in server: a silverfish.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Silverfish;

import net.minecraft.server.v1_9_R2.EntitySilverfish;

public class CraftSilverfish extends CraftMonster implements Silverfish {

    public CraftSilverfish(CraftServer server, EntitySilverfish entity) {
        super(server, entity);
    }

    @Override
    public EntitySilverfish getHandle() {
        return (EntitySilverfish) entity;
    }
}
