// Part of the stand-in server: a mob with an age (the age lives on the handle; below 0 is a baby).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Ageable;

import net.minecraft.server.v1_9_R2.EntityAgeable;

/** A baby grows up after 24000 ticks; with the age locked it stays a baby (its age is set far below 0). */
public abstract class CraftAgeable extends CraftCreature implements Ageable {

    private static final int BABY = -24000;
    private static final int LOCKED_BABY = Integer.MIN_VALUE / 2;

    private boolean ageLock;

    public CraftAgeable(CraftServer server, EntityAgeable entity) {
        super(server, entity);
    }

    @Override
    public EntityAgeable getHandle() {
        return (EntityAgeable) entity;
    }

    @Override
    public void setAgeLock(boolean lock) {
        ageLock = lock;
        if (lock && getHandle().isBaby()) {
            getHandle().setAge(LOCKED_BABY);
        } else if (!lock && getHandle().getAge() < BABY) {
            getHandle().setAge(BABY);
        }
    }

    @Override
    public void setBaby() {
        getHandle().setAge(ageLock ? LOCKED_BABY : BABY);
    }

    @Override
    public void setAdult() {
        getHandle().setAge(0);
    }

    public boolean isAdult() {
        return !getHandle().isBaby();
    }
}
