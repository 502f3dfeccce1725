// Part of the stand-in server: what a living entity wears and holds (own slots, or a player's inventory).
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Armour and hand items. For a mob or an armour stand the items are kept here; for a player this
 * reads and writes the player's inventory.
 */
public class CraftEntityEquipment implements EntityEquipment {
    private static final int MAIN_HAND = 0;
    private static final int OFF_HAND = 1;
    private static final int BOOTS = 2;
    private static final int LEGGINGS = 3;
    private static final int CHESTPLATE = 4;
    private static final int HELMET = 5;

    private final Entity holder;
    private final PlayerInventory inventory;
    private final ItemStack[] slots = new ItemStack[6];

    /** Equipment kept in its own slots. */
    public CraftEntityEquipment(Entity holder) {
        this(holder, null);
    }

    /** Equipment backed by a player's inventory (when {@code inventory} is not null). */
    public CraftEntityEquipment(Entity holder, PlayerInventory inventory) {
        this.holder = holder;
        this.inventory = inventory;
    }

    private ItemStack get(int slot) {
        if (inventory != null) {
            switch (slot) {
                case MAIN_HAND: return inventory.getItemInMainHand();
                case OFF_HAND: return inventory.getItemInOffHand();
                case BOOTS: return inventory.getBoots();
                case LEGGINGS: return inventory.getLeggings();
                case CHESTPLATE: return inventory.getChestplate();
                default: return inventory.getHelmet();
            }
        }
        return slots[slot];
    }

    private void set(int slot, ItemStack item) {
        if (item != null && item.getType() == org.bukkit.Material.AIR) {
            item = null;
        }
        if (inventory != null) {
            switch (slot) {
                case MAIN_HAND: inventory.setItemInMainHand(item); break;
                case OFF_HAND: inventory.setItemInOffHand(item); break;
                case BOOTS: inventory.setBoots(item); break;
                case LEGGINGS: inventory.setLeggings(item); break;
                case CHESTPLATE: inventory.setChestplate(item); break;
                default: inventory.setHelmet(item); break;
            }
            return;
        }
        slots[slot] = item == null ? null : item.clone();
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        set(MAIN_HAND, item);
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        set(OFF_HAND, item);
    }

    @Override
    public ItemStack getHelmet() {
        return get(HELMET);
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        set(HELMET, helmet);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        set(CHESTPLATE, chestplate);
    }
}
