// Stand-in for the Bukkit 1.9 API: a player's inventory (only the called members).
package org.bukkit.inventory;

/**
 * A player's inventory: slots 0-8 are the hotbar, 9-35 the main inventory, 36-39 the armour
 * (boots, leggings, chestplate, helmet) and 40 the off hand.
 */
public interface PlayerInventory extends Inventory {

    /** Boots, leggings, chestplate, helmet. */
    ItemStack[] getArmorContents();

    /** Boots, leggings, chestplate, helmet. */
    void setArmorContents(ItemStack[] items);

    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();

    void setHelmet(ItemStack helmet);

    void setChestplate(ItemStack chestplate);

    void setLeggings(ItemStack leggings);

    void setBoots(ItemStack boots);

    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    /** The selected hotbar slot (0-8). */
    int getHeldItemSlot();

    void setHeldItemSlot(int slot);
}
