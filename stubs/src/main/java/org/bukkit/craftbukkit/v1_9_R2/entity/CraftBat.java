// Part of the stand-in server: a bat.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Bat;

import net.minecraft.server.v1_9_R2.EntityBat;

public class CraftBat extends CraftLivingEntity implements Bat {

    public CraftBat(CraftServer server, EntityBat entity) {
        super(server, entity);
    }

    @Override
    public EntityBat getHandle() {
        return (EntityBat) entity;
    }
}
