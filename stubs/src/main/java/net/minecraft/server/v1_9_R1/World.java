/** Stand-in for NMS v1_9_R1: declarations only, so CustomProjectile_v1_9_R1 compiles; the server is v1_9_R2. */
package net.minecraft.server.v1_9_R1;

import java.util.List;

import org.bukkit.craftbukkit.v1_9_R1.CraftServer;

public abstract class World {

    public MovingObjectPosition rayTrace(Vec3D from, Vec3D to) {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public List<Entity> getEntities(Entity except, AxisAlignedBB box) {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }

    public CraftServer getServer() {
        throw new UnsupportedOperationException("v1_9_R1 is not this server's version");
    }
}
