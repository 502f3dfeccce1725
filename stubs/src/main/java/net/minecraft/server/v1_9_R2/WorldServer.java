/** Stand-in for NMS v1_9_R2: the server's world. */
package net.minecraft.server.v1_9_R2;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;

public class WorldServer extends World {

    public WorldServer(CraftServer server) {
        this.server = server;
    }
}
