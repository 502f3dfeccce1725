// Part of the stand-in server: an ocelot (cat type kept here).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Ocelot;

import net.minecraft.server.v1_9_R2.EntityOcelot;

public class CraftOcelot extends CraftTameable implements Ocelot {

    private Type catType = Type.WILD_OCELOT;

    public CraftOcelot(CraftServer server, EntityOcelot entity) {
        super(server, entity);
    }

    @Override
    public EntityOcelot getHandle() {
        return (EntityOcelot) entity;
    }

    /**
     * Accepts null, unlike CraftBukkit, which rejects a null cat type.
     */
    @Override
    public void setCatType(Type type) {
        catType = type;
    }

    /** Stand-in extra. */
    public Type getCatType() {
        return catType;
    }
}
