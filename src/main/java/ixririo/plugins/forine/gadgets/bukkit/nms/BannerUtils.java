/*
 * Applies a data string to an item stack through CraftMagicNumbers.modifyItemStack and returns its
 * result.
 */
package ixririo.plugins.forine.gadgets.bukkit.nms;

import org.bukkit.craftbukkit.v1_9_R2.util.CraftMagicNumbers;
import org.bukkit.inventory.ItemStack;

public class BannerUtils {

	public static ItemStack setBannerData(ItemStack item, String data) {
		return CraftMagicNumbers.INSTANCE.modifyItemStack(item, data);
	}

}
