/*
 * Gives a leather suit whose four pieces are each re-dyed, on a fixed cycle, to an independently
 * chosen random DyeColor. tickFullSuit keeps a per-player counter and puts on fresh pieces when
 * the counter is new or reaches 20. Wearing and unwearing need no bookkeeping, and offline players
 * are purged from the map on each call.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class DiscoSuit extends Suit {

	/**
	 * Calls since each player's suit was last recoloured.
	 */
	private final Map<Player, Integer> ticks = new HashMap<>();

	public DiscoSuit() {
		super("disco", "Диско", "Цвет меняется каждую секунду", 4);
	}

	@Override
	public void onWear(Player player) {}

	@Override
	public void tickFullSuit(Player player) {
		Integer ticks = this.ticks.get(player);
		// A missing entry means the first call. The pieces refresh at that point, with the counter
		// set to 0, and then each time the counter reaches 20, so with one call per tick a refresh
		// comes every 21 calls.
		if (ticks == null || ticks == 20) {
			player.getInventory().setHelmet(getHelmet());
			player.getInventory().setChestplate(getChestplate());
			player.getInventory().setLeggings(getLeggings());
			player.getInventory().setBoots(getBoots());
			this.ticks.put(player, 0);
		} else {
			this.ticks.put(player, ticks + 1);
		}

		// Purging here keeps players who left out of the map, because onUnwear does nothing.
		this.ticks.keySet().removeIf(p -> !p.isOnline());
	}

	@Override
	public void onUnwear(Player player) {}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_HELMET), Rand.element(DyeColor.values()).getColor());
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Rand.element(DyeColor.values()).getColor());
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Rand.element(DyeColor.values()).getColor());
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Rand.element(DyeColor.values()).getColor());
	}

}
