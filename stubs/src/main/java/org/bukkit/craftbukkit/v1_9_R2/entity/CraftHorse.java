// Part of the stand-in server: a horse (looks and owner kept here).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.Horse;

import net.minecraft.server.v1_9_R2.EntityHorse;

public class CraftHorse extends CraftAnimals implements Horse {

    private Variant variant = Variant.HORSE;
    private AnimalTamer owner;

    public CraftHorse(CraftServer server, EntityHorse entity) {
        super(server, entity);
    }

    @Override
    public EntityHorse getHandle() {
        return (EntityHorse) entity;
    }

    @Override
    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    /**
     * The color is ignored here; CraftBukkit changes the coat.
     */
    @Override
    public void setColor(Color color) {
    }

    /**
     * The style is ignored too, unlike CraftBukkit.
     */
    @Override
    public void setStyle(Style style) {
    }

    @Override
    public AnimalTamer getOwner() {
        return owner;
    }

    @Override
    public void setOwner(AnimalTamer tamer) {
        owner = tamer;
    }

    /** Stand-in extras. */
    public Variant getVariant() {
        return variant;
    }
}
