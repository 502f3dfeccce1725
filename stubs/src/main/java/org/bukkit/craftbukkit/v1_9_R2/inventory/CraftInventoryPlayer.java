// Part of the stand-in server: a player's inventory (36 storage slots, 4 armour slots, the off hand).
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Slots 0-8 hotbar, 9-35 main, 36 boots, 37 leggings, 38 chestplate, 39 helmet, 40 off hand. */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    public static final int BOOTS = 36;
    public static final int LEGGINGS = 37;
    public static final int CHESTPLATE = 38;
    public static final int HELMET = 39;
    public static final int OFF_HAND = 40;

    private int heldItemSlot;

    public CraftInventoryPlayer(HumanEntity owner) {
        super(owner, InventoryType.PLAYER, 41, "container.inventory");
    }

    @Override
    protected int storageSize() {
        return 36;
    }

    @Override
    public ItemStack[] getArmorContents() {
        return new ItemStack[] {items[BOOTS], items[LEGGINGS], items[CHESTPLATE], items[HELMET]};
    }

    @Override
    public void setArmorContents(ItemStack[] armor) {
        if (armor == null) {
            armor = new ItemStack[4];
        }
        if (armor.length > 4) {
            throw new IllegalArgumentException("Invalid armor size; expected 4 or less");
        }
        for (int i = 0; i < 4; i++) {
            setItem(BOOTS + i, i < armor.length ? armor[i] : null);
        }
    }

    @Override
    public ItemStack getHelmet() {
        return items[HELMET];
    }

    @Override
    public ItemStack getChestplate() {
        return items[CHESTPLATE];
    }

    @Override
    public ItemStack getLeggings() {
        return items[LEGGINGS];
    }

    @Override
    public ItemStack getBoots() {
        return items[BOOTS];
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        setItem(HELMET, helmet);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        setItem(CHESTPLATE, chestplate);
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        setItem(LEGGINGS, leggings);
    }

    @Override
    public void setBoots(ItemStack boots) {
        setItem(BOOTS, boots);
    }

    @Override
    public ItemStack getItemInMainHand() {
        return items[heldItemSlot];
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }

    @Override
    public ItemStack getItemInOffHand() {
        return items[OFF_HAND];
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        setItem(OFF_HAND, item);
    }

    @Override
    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        // Only the index is stored here; CraftBukkit also sends the new held slot to the player's
        // client.
        heldItemSlot = slot;
    }
}
