/** Stand-in for CraftBukkit v1_9_R1: declarations only, so CustomProjectile_v1_9_R1 compiles; the server is v1_9_R2. */
package org.bukkit.craftbukkit.v1_9_R1;

import net.minecraft.server.v1_9_R1.WorldServer;

public abstract class CraftWorld {

    public WorldServer getHandle() {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }
}
