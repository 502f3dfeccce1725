// Part of the stand-in server: makes the right meta kind for a material.
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;

/** SkullMeta for heads, LeatherArmorMeta for leather armour, FireworkMeta for rockets, else the plain meta. */
public class CraftItemFactory implements ItemFactory {
    private static final CraftItemFactory INSTANCE = new CraftItemFactory();

    public static CraftItemFactory instance() {
        return INSTANCE;
    }

    @Override
    public ItemMeta getItemMeta(Material material) {
        if (material == null || material == Material.AIR) {
            return null;
        }
        switch (material) {
            case SKULL_ITEM:
                return new CraftMetaSkull();
            case LEATHER_HELMET:
            case LEATHER_CHESTPLATE:
            case LEATHER_LEGGINGS:
            case LEATHER_BOOTS:
                return new CraftMetaLeatherArmor();
            case FIREWORK:
                return new CraftMetaFirework();
            default:
                return new CraftMetaItem();
        }
    }
}
