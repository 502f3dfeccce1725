// Stand-in for the Bukkit 1.9 API: the meta of leather armour (its dye colour).
package org.bukkit.inventory.meta;

import org.bukkit.Color;

/** The meta of leather armour: its colour. */
public interface LeatherArmorMeta extends ItemMeta {

    /** Sets the colour; null restores the default leather colour. */
    void setColor(Color color);

    @Override
    LeatherArmorMeta clone();
}
