/*
 * Showers diamond-themed items from above a player's head: a repeating Sched task drops a random
 * TYPES entry on each run, and every dropped item is handed to ItemManager for removal.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.ItemManager;

public class DiamondShowerGadget extends Gadget {

	public static final Material[] TYPES = new Material[]{
			Material.DIAMOND_SWORD,
			Material.DIAMOND_PICKAXE,
			Material.DIAMOND_SPADE,
			Material.DIAMOND_AXE,
			Material.DIAMOND_HELMET,
			Material.DIAMOND_CHESTPLATE,
			Material.DIAMOND_LEGGINGS,
			Material.DIAMOND_BOOTS,
			Material.DIAMOND_BARDING,
			Material.DIAMOND,
			Material.DIAMOND_BLOCK,
			Material.DIAMOND_ORE
	};

	public DiamondShowerGadget() {
		super("diamondshower", "Алмазный душ", 30_000, 264, "§7Лучшие друзья девушек!");
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Sched.repeatTimes(() -> {
			// Drops half a block above eye level; the item's name is random color codes followed
			// by fixed text.
			Item item = player.getWorld().dropItemNaturally(
					player.getEyeLocation().add(0, 0.5, 0),
					ItemUtils.getItem(Rand.element(TYPES), Rand.colorCodes(3, true) + "lol")
			);
			// A pickup delay of 10 000 ticks keeps players from collecting the items.
			item.setPickupDelay(10_000);
			ItemManager.waitWhenOnGroundAndRemove(item, 60);
		}, null, 20, 10);
		return true;
	}
}
