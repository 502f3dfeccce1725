// Part of the stand-in server: a wolf (anger and collar kept here).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.DyeColor;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Wolf;

import net.minecraft.server.v1_9_R2.EntityWolf;

public class CraftWolf extends CraftTameable implements Wolf {

    private boolean angry;

    public CraftWolf(CraftServer server, EntityWolf entity) {
        super(server, entity);
    }

    @Override
    public EntityWolf getHandle() {
        return (EntityWolf) entity;
    }

    @Override
    public void setAngry(boolean angry) {
        this.angry = angry;
    }

    /**
     * Does nothing, unlike CraftBukkit, which dyes the NMS wolf's collar.
     */
    @Override
    public void setCollarColor(DyeColor color) {
    }

    /** Stand-in extras. */
    public boolean isAngry() {
        return angry;
    }
}
