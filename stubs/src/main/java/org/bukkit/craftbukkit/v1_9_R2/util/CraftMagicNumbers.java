// Part of the stand-in server: the server's UnsafeValues (applying Mojangson NBT text to an item).
package org.bukkit.craftbukkit.v1_9_R2.util;

import org.bukkit.UnsafeValues;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemFactory;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftMetaItem;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import net.minecraft.server.v1_9_R2.MojangsonParser;

/** Unsafe helpers. */
@SuppressWarnings("deprecation")
public final class CraftMagicNumbers implements UnsafeValues {
    public static final UnsafeValues INSTANCE = new CraftMagicNumbers();

    private CraftMagicNumbers() {
    }

    /**
     * Replaces the stack's NBT with the given Mojangson compound (its meta is rebuilt from it) and
     * returns the same stack. Text that does not parse is kept on the meta as text.
     */
    @Override
    public ItemStack modifyItemStack(ItemStack stack, String arguments) {
        ItemMeta meta;
        try {
            meta = CraftItemStack.getItemMeta(stack.getType(), MojangsonParser.parse(arguments));
        } catch (IllegalArgumentException e) {
            meta = CraftItemFactory.instance().getItemMeta(stack.getType());
            if (meta instanceof CraftMetaItem) {
                ((CraftMetaItem) meta).setUnparsedNbt(arguments);
            }
        }
        stack.setItemMeta(meta);
        return stack;
    }
}
