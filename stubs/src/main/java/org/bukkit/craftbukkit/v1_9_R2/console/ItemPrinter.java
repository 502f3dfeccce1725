// Part of the stand-in server: one-line descriptions of item stacks for the console.
package org.bukkit.craftbukkit.v1_9_R2.console;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftMetaFirework;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftMetaItem;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftMetaLeatherArmor;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftMetaSkull;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * {@code TYPE[:data] xAMOUNT "display name" [lore | lore] {enchanted}}, then what else the meta
 * holds: {@code {owner NAME}}, {@code {texture} {skin HASH}} (HASH: the texture value's hashCode in
 * hex, to tell textures apart), {@code {color #RRGGBB}},
 * {@code {firework power N: TYPE...}}, {@code {nbt ...}} (other NBT, e.g. EntityTag). Colour codes
 * are kept. "empty" for null or AIR.
 */
public final class ItemPrinter {

    private ItemPrinter() {
    }

    public static String describe(ItemStack item) {
        if (item == null || item.getType() == Material.AIR) {
            return "empty";
        }
        StringBuilder line = new StringBuilder(item.getType().name());
        if (item.getDurability() != 0) {
            line.append(':').append(item.getDurability());
        }
        line.append(" x").append(item.getAmount());
        if (!item.hasItemMeta()) {
            return line.toString();
        }
        ItemMeta meta = item.getItemMeta();
        if (meta.hasDisplayName()) {
            line.append(" \"").append(meta.getDisplayName()).append('"');
        }
        if (meta.hasLore()) {
            List<String> lore = meta.getLore();
            line.append(" [");
            for (int i = 0; i < lore.size(); i++) {
                line.append(i == 0 ? "" : " | ").append(lore.get(i));
            }
            line.append(']');
        }
        if (meta.hasEnchants()) {
            line.append(" {enchanted}");
        }
        if (meta instanceof CraftMetaSkull) {
            CraftMetaSkull skull = (CraftMetaSkull) meta;
            if (skull.hasOwner()) {
                line.append(" {owner ").append(skull.getOwner()).append('}');
            }
            if (skull.getTexture() != null) {
                line.append(" {texture} {skin ").append(Integer.toHexString(skull.getTexture().hashCode()))
                        .append('}');
            }
        }
        if (meta instanceof CraftMetaLeatherArmor) {
            Color color = ((CraftMetaLeatherArmor) meta).getColor();
            if (!color.equals(CraftMetaLeatherArmor.DEFAULT_LEATHER_COLOR)) {
                line.append(String.format(" {color #%06X}", color.asRGB()));
            }
        }
        if (meta instanceof CraftMetaFirework) {
            CraftMetaFirework firework = (CraftMetaFirework) meta;
            line.append(" {firework power ").append(firework.getPower());
            for (FireworkEffect effect : firework.getEffects()) {
                line.append(": ").append(describe(effect));
            }
            line.append('}');
        }
        if (meta instanceof CraftMetaItem) {
            CraftMetaItem plain = (CraftMetaItem) meta;
            if (plain.getUnhandledTag() != null) {
                line.append(" {nbt ").append(plain.getUnhandledTag()).append('}');
            }
            if (plain.getUnparsedNbt() != null) {
                line.append(" {nbt ").append(plain.getUnparsedNbt()).append('}');
            }
        }
        return line.toString();
    }

    /** {@code TYPE colours [fade colours] [flicker] [trail]} with colours as #RRGGBB. */
    public static String describe(FireworkEffect effect) {
        StringBuilder text = new StringBuilder(effect.getType().name());
        text.append(' ').append(colors(effect.getColors()));
        if (!effect.getFadeColors().isEmpty()) {
            text.append(" fade ").append(colors(effect.getFadeColors()));
        }
        if (effect.hasFlicker()) {
            text.append(" flicker");
        }
        if (effect.hasTrail()) {
            text.append(" trail");
        }
        return text.toString();
    }

    private static String colors(List<Color> colors) {
        StringBuilder text = new StringBuilder();
        for (Color color : colors) {
            text.append(text.length() == 0 ? "" : ",").append(String.format("#%06X", color.asRGB()));
        }
        return text.toString();
    }
}
