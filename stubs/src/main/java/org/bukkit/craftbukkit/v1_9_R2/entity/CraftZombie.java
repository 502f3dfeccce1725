// Part of the stand-in server: a zombie (baby on the handle, profession here).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Zombie;

import net.minecraft.server.v1_9_R2.EntityZombie;

public class CraftZombie extends CraftMonster implements Zombie {

    private Villager.Profession profession;

    public CraftZombie(CraftServer server, EntityZombie entity) {
        super(server, entity);
    }

    @Override
    public EntityZombie getHandle() {
        return (EntityZombie) entity;
    }

    @Override
    public void setBaby(boolean flag) {
        getHandle().setBaby(flag);
    }

    /** Stand-in extras. */
    public boolean isBaby() {
        return getHandle().isBaby();
    }

    @Override
    public void setVillagerProfession(Villager.Profession profession) {
        // Only stored here; CraftBukkit passes the profession to the NMS zombie.
        this.profession = profession;
    }

    public Villager.Profession getVillagerProfession() {
        return profession;
    }
}
