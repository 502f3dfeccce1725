// Part of the stand-in server: a thrown ender pearl (its hit teleports the thrower, see EntityRecorder).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.EnderPearl;

import net.minecraft.server.v1_9_R2.EntityEnderPearl;

public class CraftEnderPearl extends CraftProjectile implements EnderPearl {

    public CraftEnderPearl(CraftServer server, EntityEnderPearl entity) {
        super(server, entity);
    }

    @Override
    public EntityEnderPearl getHandle() {
        return (EntityEnderPearl) entity;
    }
}
