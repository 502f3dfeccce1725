// Stand-in for the Bukkit 1.9 API: what a mob wears and holds (only the called members).
package org.bukkit.inventory;

/** The armour and hand items of a living entity. */
public interface EntityEquipment {

    void setItemInMainHand(ItemStack item);

    void setItemInOffHand(ItemStack item);

    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);

    void setChestplate(ItemStack chestplate);
}
