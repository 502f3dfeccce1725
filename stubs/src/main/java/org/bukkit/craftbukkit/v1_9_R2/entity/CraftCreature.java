// Part of the stand-in server: a mob that can target (its goal target lives on the handle).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Creature;
import org.bukkit.entity.LivingEntity;

import net.minecraft.server.v1_9_R2.EntityCreature;

public abstract class CraftCreature extends CraftLivingEntity implements Creature {

    public CraftCreature(CraftServer server, EntityCreature entity) {
        super(server, entity);
    }

    @Override
    public EntityCreature getHandle() {
        return (EntityCreature) entity;
    }

    @Override
    public void setTarget(LivingEntity target) {
        getHandle().setGoalTarget(target == null ? null : ((CraftLivingEntity) target).getHandle());
    }
}
