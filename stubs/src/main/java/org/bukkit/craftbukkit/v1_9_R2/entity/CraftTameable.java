// Part of the stand-in server: a tameable animal (wolf, ocelot); the owner's UUID lives on the handle.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Tameable;

import net.minecraft.server.v1_9_R2.EntityTameableAnimal;

public abstract class CraftTameable extends CraftAnimals implements Tameable {

    private AnimalTamer owner;

    public CraftTameable(CraftServer server, EntityTameableAnimal entity) {
        super(server, entity);
    }

    @Override
    public EntityTameableAnimal getHandle() {
        return (EntityTameableAnimal) entity;
    }

    /** The owner set here, else the online player with the handle's owner UUID. */
    @Override
    public AnimalTamer getOwner() {
        if (owner == null && getHandle().ownerUUID != null) {
            return Bukkit.getPlayer(getHandle().ownerUUID);
        }
        return owner;
    }

    @Override
    public void setOwner(AnimalTamer tamer) {
        owner = tamer;
        getHandle().ownerUUID = tamer instanceof Entity ? ((Entity) tamer).getUniqueId() : null;
    }
}
