/*
 * Defines a suit of a textured skull helmet and grey, black and red leather pieces whose sneak
 * press makes a lightning effect at the player's position. The weared map holds, for each wearing
 * player, the millisecond time when they put the suit on or made their last strike. onWear stamps
 * that time and onUnwear removes the entry. The listener is registered whatever
 * ForineGadgets.isApi() returns.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class ThorSuit extends Suit {

	/**
	 * A player with no entry is not wearing the suit, so the sneak handler skips them.
	 */
	private final Map<Player, Long> weared = new HashMap<>();

	// Константруктор
	public ThorSuit() {
		super("thor", "Тора",
				"При нажатии Shift происходит удар молнии", 4);

		Bukkit.getPluginManager().registerEvents(new Listener() {

			@EventHandler
			public void onPlayerToggleShift(PlayerToggleSneakEvent e) {
				if (e.isSneaking()) {
					Player player = e.getPlayer();
					Long time = weared.get(player);
					// Strikes only if more than 10000 ms have passed since the stamp. If the suit
					// was put on at 0, the first strike can come after 10000 ms, and each strike
					// restarts the wait.
					if (time != null && time + 10000L < System.currentTimeMillis()) {
						// strikeLightningEffect shows lightning without dealing damage or starting
						// fires.
						player.getWorld().strikeLightningEffect(player.getLocation());
						weared.put(player, System.currentTimeMillis());
					}
				}
			}

		}, ForineGadgets.getInstance());
	}

	@Override
	public void onWear(Player player) {
		this.weared.put(player, System.currentTimeMillis());
	}

	@Override
	public void tickFullSuit(Player player) {
		// Ничего
	}

	@Override
	public void onUnwear(Player player) {
		this.weared.remove(player);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjljNmJlNGY4NDFlNjM5ZDNhZTk4ZWQyYTEzNWYxZWRiMDlhOWY2NjMyMmYzY2IzYzlhZTYxZDEzOWEifX19");
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.GRAY);
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.BLACK);
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.RED);
	}

}
