// Part of the stand-in server: a lightning bolt.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.LightningStrike;

import net.minecraft.server.v1_9_R2.EntityLightning;

public class CraftLightningStrike extends CraftEntity implements LightningStrike {

    public CraftLightningStrike(CraftServer server, EntityLightning entity) {
        super(server, entity);
    }

    @Override
    public EntityLightning getHandle() {
        return (EntityLightning) entity;
    }
}
