// Part of the stand-in server: a dropped item; a player close by picks it up during the tick.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemStack;
import org.bukkit.entity.Item;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

import net.minecraft.server.v1_9_R2.EntityItem;
import net.minecraft.server.v1_9_R2.EntityPlayer;
import net.minecraft.server.v1_9_R2.World;

/** The Bukkit stack is kept here as given (the handle holds an NMS copy). */
public class CraftItem extends CraftEntity implements Item {

    /** How near (blocks) a player must be to pick an item up. */
    static final double PICKUP_RANGE = 1.5;

    /**
     * The handle World.spawn / dropItem make: an EntityItem that, once its pickup delay is over, is picked
     * up by the first online player within {@link #PICKUP_RANGE} (PlayerPickupItemEvent, cancellable).
     */
    public static class Handle extends EntityItem {

        public Handle(World world) {
            super(world);
        }

        @Override
        public void m() {
            super.m();
            if (!dead && pickupDelay == 0) {
                ((CraftItem) getBukkitEntity()).tryPickup();
            }
        }
    }

    private ItemStack stack;

    public CraftItem(CraftServer server, EntityItem entity) {
        super(server, entity);
    }

    @Override
    public EntityItem getHandle() {
        return (EntityItem) entity;
    }

    @Override
    public void setPickupDelay(int delay) {
        getHandle().pickupDelay = Math.min(delay, Short.MAX_VALUE);
    }

    public ItemStack getItemStack() {
        if (stack == null) {
            stack = getHandle().getItemStack() == null ? new ItemStack(Material.AIR)
                    : CraftItemStack.asBukkitCopy(getHandle().getItemStack());
        }
        return stack;
    }

    public void setItemStack(ItemStack item) {
        stack = item == null ? null : item.clone();
        getHandle().setItemStack(CraftItemStack.asNMSCopy(item));
    }

    /** One pickup try: the first online player in range gets it (what fits), unless the event is cancelled. */
    void tryPickup() {
        ItemStack item = getItemStack();
        if (item.getType() == Material.AIR || item.getAmount() <= 0) {
            return;
        }
        for (Object e : new ArrayList<>(entity.world.entityList)) {
            if (!(e instanceof EntityPlayer) || ((EntityPlayer) e).dead) {
                continue;
            }
            EntityPlayer p = (EntityPlayer) e;
            double dy = entity.locY < p.locY ? p.locY - entity.locY
                    : entity.locY > p.locY + p.length ? entity.locY - p.locY - p.length : 0;
            double dx = entity.locX - p.locX;
            double dz = entity.locZ - p.locZ;
            if (dx * dx + dy * dy + dz * dz > PICKUP_RANGE * PICKUP_RANGE) {
                continue;
            }
            CraftPlayer player = (CraftPlayer) of(p);
            if (!player.isOnline()) {
                continue;
            }
            PlayerPickupItemEvent event = new PlayerPickupItemEvent(player, this);
            Bukkit.getPluginManager().callEvent(event);
            if (event.isCancelled() || entity.dead) {
                return;
            }
            Map<Integer, ItemStack> left = player.getInventory().addItem(item.clone());
            if (left.isEmpty()) {
                remove();
            } else {
                ItemStack rest = item.clone();
                rest.setAmount(left.values().iterator().next().getAmount());
                setItemStack(rest);
            }
            return;
        }
    }
}
