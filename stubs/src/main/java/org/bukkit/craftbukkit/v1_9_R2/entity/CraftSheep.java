// Part of the stand-in server: a sheep (wool colour kept here).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.DyeColor;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Sheep;

import net.minecraft.server.v1_9_R2.EntitySheep;

public class CraftSheep extends CraftAnimals implements Sheep {

    private DyeColor color = DyeColor.WHITE;

    public CraftSheep(CraftServer server, EntitySheep entity) {
        super(server, entity);
    }

    @Override
    public EntitySheep getHandle() {
        return (EntitySheep) entity;
    }

    @Override
    public DyeColor getColor() {
        return color;
    }

    @Override
    public void setColor(DyeColor color) {
        // Null gives WHITE; CraftBukkit writes the NMS sheep instead.
        this.color = color == null ? DyeColor.WHITE : color;
    }
}
