/** Stand-in for CraftBukkit v1_9_R1: declarations only, so CustomProjectile_v1_9_R1 compiles; the server is v1_9_R2. */
package org.bukkit.craftbukkit.v1_9_R1.entity;

import org.bukkit.craftbukkit.v1_9_R1.CraftServer;

public abstract class CraftEntity implements org.bukkit.entity.Entity {

    public static CraftEntity getEntity(CraftServer server, net.minecraft.server.v1_9_R1.Entity entity) {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public net.minecraft.server.v1_9_R1.Entity getHandle() {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }
}
