// Stand-in for the Bukkit 1.9 API: makes item metas (only the called member).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Makes the right {@link ItemMeta} kind for a material. */
public interface ItemFactory {

    /**
     * A new, empty meta for the material (SkullMeta for SKULL_ITEM, LeatherArmorMeta for leather
     * armour, FireworkMeta for FIREWORK, a plain ItemMeta otherwise); null for AIR.
     */
    ItemMeta getItemMeta(Material material);
}
