/*
 * Lists the twelve records a jukebox can play, each with the numeric item id that is sent as the
 * record effect data and used to find the disc material, and the display name for its menu icon.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.music;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.IHasIcon;

public enum RecordType implements IHasIcon {

    RECORD_1(2256, "Пластинка 13"),
    RECORD_2(2257, "Пластинка Cat"),
    RECORD_3(2258, "Пластинка Blocks"),
    RECORD_4(2259, "Пластинка Chirp"),
    RECORD_5(2260, "Пластинка Far"),
    RECORD_6(2261, "Пластинка Mall"),
    RECORD_7(2262, "Пластинка Mellohi"),
    RECORD_8(2263, "Пластинка Stal"),
    RECORD_9(2264, "Пластинка Strad"),
    RECORD_10(2265, "Пластинка Ward"),
    RECORD_11(2266, "Пластинка 11"),
    RECORD_12(2267, "Пластинка Wait"),;

    public final int id;
    public final String name;

    RecordType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public ItemStack getIcon(Player player) {
        // Material.getMaterial(int) maps the numeric id to the disc material; the name is shown in
        // yellow via §e and the icon has no lore lines.
        return ItemUtils.getItem(Material.getMaterial(id), "§e" + name, new String[0]);
    }

}
