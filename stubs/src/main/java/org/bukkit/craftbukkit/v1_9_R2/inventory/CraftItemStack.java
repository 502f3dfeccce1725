// Part of the stand-in server: conversions between Bukkit item stacks and NMS item stacks (with NBT).
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import net.minecraft.server.v1_9_R2.NBTTagCompound;

/**
 * A Bukkit item stack made from an NMS one. The NMS tag is turned into the meta (name, lore,
 * enchantments, ... and every other entry kept as is), so Bukkit → NMS → Bukkit keeps all NBT.
 * Unlike the real mirror this is a copy: later changes to the NMS stack are not seen.
 */
public class CraftItemStack extends ItemStack {

    private CraftItemStack(Material type, int amount, short durability) {
        super(type, amount, durability);
    }

    /** An NMS copy: type id, data, amount and the NBT form of the meta. */
    public static net.minecraft.server.v1_9_R2.ItemStack asNMSCopy(ItemStack original) {
        if (original == null || original.getType() == Material.AIR) {
            return null;
        }
        net.minecraft.server.v1_9_R2.ItemStack stack = new net.minecraft.server.v1_9_R2.ItemStack(
                original.getType().getId(), original.getAmount(), original.getDurability());
        stack.setTag(toTag(original));
        return stack;
    }

    /** A Bukkit stack holding the NMS stack's type, data, amount and tag. */
    public static CraftItemStack asCraftMirror(net.minecraft.server.v1_9_R2.ItemStack original) {
        if (original == null) {
            return new CraftItemStack(Material.AIR, 0, (short) 0);
        }
        Material type = Material.getMaterial(original.getId());
        if (type == null) {
            type = Material.AIR;
        }
        CraftItemStack stack = new CraftItemStack(type, original.count, (short) original.getData());
        if (original.hasTag()) {
            stack.setItemMeta(getItemMeta(type, original.getTag()));
        }
        return stack;
    }

    /** Same as {@link #asCraftMirror}. */
    public static ItemStack asBukkitCopy(net.minecraft.server.v1_9_R2.ItemStack original) {
        return asCraftMirror(original);
    }

    /** The meta for the type filled from the tag (null for AIR). */
    public static ItemMeta getItemMeta(Material type, NBTTagCompound tag) {
        ItemMeta meta = CraftItemFactory.instance().getItemMeta(type);
        if (meta instanceof CraftMetaItem) {
            ((CraftMetaItem) meta).applyTag(tag);
        }
        return meta;
    }

    /** The NBT form of the stack's meta, or null. */
    static NBTTagCompound toTag(ItemStack item) {
        if (!item.hasItemMeta()) {
            return null;
        }
        ItemMeta meta = item.getItemMeta();
        return meta instanceof CraftMetaItem ? ((CraftMetaItem) meta).toTag() : null;
    }
}
