// Part of the stand-in server: lit TNT; the fuse counts down in the handle, then it explodes (EntityRecorder).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.TNTPrimed;

import net.minecraft.server.v1_9_R2.EntityTNTPrimed;

public class CraftTNTPrimed extends CraftEntity implements TNTPrimed {

    public CraftTNTPrimed(CraftServer server, EntityTNTPrimed entity) {
        super(server, entity);
    }

    @Override
    public EntityTNTPrimed getHandle() {
        return (EntityTNTPrimed) entity;
    }

    @Override
    public void setFuseTicks(int fuseTicks) {
        getHandle().fuseTicks = fuseTicks;
    }
}
