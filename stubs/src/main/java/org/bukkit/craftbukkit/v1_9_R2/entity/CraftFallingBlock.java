// Part of the stand-in server: a falling block; it lands on a solid block (EntityChangeBlockEvent, EntityRecorder).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.FallingBlock;

import net.minecraft.server.v1_9_R2.EntityFallingBlock;

public class CraftFallingBlock extends CraftEntity implements FallingBlock {

    public CraftFallingBlock(CraftServer server, EntityFallingBlock entity) {
        super(server, entity);
    }

    @Override
    public EntityFallingBlock getHandle() {
        return (EntityFallingBlock) entity;
    }

    @Override
    public void setDropItem(boolean drop) {
    }
}
