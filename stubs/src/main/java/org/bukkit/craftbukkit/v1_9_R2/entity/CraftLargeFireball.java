// Part of the stand-in server: a large (ghast) fireball.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.LargeFireball;

import net.minecraft.server.v1_9_R2.EntityLargeFireball;

public class CraftLargeFireball extends CraftFireball implements LargeFireball {

    public CraftLargeFireball(CraftServer server, EntityLargeFireball entity) {
        super(server, entity);
    }
}
