package ixririo.plugins.forine.gadgets.bukkit.modules.spirits;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.IHasIcon;
import ixririo.plugins.forine.gadgets.bukkit.utils.ForineRank;

/**
 * Only the spirits the code names. SPIRIT_0 and SPIRIT_1 wear a plain wither and creeper skull;
 * every other constant needs a texture. The textures are placeholders borrowed from suit helmets
 * (the suit is named beside each). Declaration order matters: ConfigGenerator picks the constants
 * from SPIRIT_52 on.
 */
public enum SpiritType implements IHasIcon {

    SPIRIT_0("№0", null),
    SPIRIT_1("№1", null),
    // AngelSuit
    SPIRIT_23("№23", "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZThiZTM5N2NhZmJjZjVmYThjYjRjZDc1YmI2MTc0MGIzZWRlN2FjMWNlN2Q3Njc1ZDkwOTNiMTZkZWIzMSJ9fX0="),
    // DemonKnightSuit
    SPIRIT_27("№27", "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGRiZjhmNmNjZWZkOWU5Y2Y0NWNiYzIzZGI1ODFkYjI4OGM4MmRmOTQxZWYxZTNhMTZmMTgyYTY1ZTE4ZDIifX19"),
    // DragonSuit
    SPIRIT_28("№28", "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTkyMjQ5YTE3YWU3NDgzZjMzNjY4ZTg5YmRhYmU5ZjRkMTFlYjg4MTdmYzNlMjA1MTM0MzA2MGFhMjU1ZDVmIn19fQ=="),
    // FoxSuit
    SPIRIT_52("№52", "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzA2OTE2MTAyNzhlOTA4NDI0NjI4MGYyNzk1YWRlZjliM2E4OGMyNTU0YTY0MWE2YWEyM2I3YjY2NDg4ODM2In19fQ==");

    /**
     * Shown after "Дух ", e.g. "Дух №23".
     */
    public final String name;
    /**
     * Null: no rank unlocks the spirit, only owning it does.
     */
    public final ForineRank rank;
    /**
     * Null: the spirit wears no dyed chestplate.
     */
    public final Color color;
    /**
     * Skull texture value, or null for SPIRIT_0 and SPIRIT_1.
     */
    public final String texture;

    SpiritType(String name, String texture) {
        this.name = name;
        this.rank = null;
        this.color = null;
        this.texture = texture;
    }

    /**
     * A fresh skull on every call, with the same head the spirit wears.
     */
    @Override
    public ItemStack getIcon(Player player) {
        // Skull data 1 is a wither skull, 4 a creeper head and 3 a player head.
        int data = texture != null ? 3 : this == SPIRIT_0 ? 1 : 4;
        ItemStack item = ItemUtils.getItem(Material.SKULL_ITEM, data, "§eДух " + name);

        return texture != null ? ItemUtils.assignTexture(item, texture) : item;
    }

}
