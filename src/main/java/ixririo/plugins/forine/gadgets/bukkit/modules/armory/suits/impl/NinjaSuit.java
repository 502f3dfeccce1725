/*
 * Lets a wearer throw a nether-star shuriken by right-clicking air, at most once every five
 * seconds. The weared map holds the time of wearing or of the last throw. The thrown item cannot
 * be picked up, and it is handed to ItemManager for removal.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.ItemManager;

public class NinjaSuit extends Suit {

	/**
	 * Present only while the suit is worn; the value is the millisecond timestamp of wearing or of
	 * the last throw.
	 */
	private final Map<Player, Long> weared = new HashMap<>();

	public NinjaSuit() {
		super("ninja", "ниндзя", "При нажатии ПКМ вылетает сюрикен", 4);

		Bukkit.getPluginManager().registerEvents(new Listener() {

			@EventHandler
			public void onPlayerInteract(PlayerInteractEvent e) {
				Long time = NinjaSuit.this.weared.get(e.getPlayer());

				if (time == null) return;

				// A throw needs more than 5000 ms since the suit was put on or since the last
				// throw.
				if (time + 5000L < System.currentTimeMillis()) {
					if (e.getAction() == Action.RIGHT_CLICK_AIR) {
						Player player = e.getPlayer();
						Location loc = player.getEyeLocation();

						// Moves loc itself one block along the look direction, so the item appears
						// in front of the player, not inside their head.
						loc.add(loc.getDirection());

						// The name comes from random color codes from Rand plus the text lol.
						Item item = loc.getWorld().dropItem(loc, ItemUtils.getItem(Material.NETHER_STAR, Rand.colorCodes(4, true) + "lol"));

						// 10,000 ticks is longer than the item is meant to stay in the world, so
						// no one can pick up the star.
						item.setPickupDelay(10_000);
						item.setVelocity(loc.getDirection());

						// Removal is left to ItemManager.waitWhenOnGroundAndRemove, which is
						// called with 20.
						ItemManager.waitWhenOnGroundAndRemove(item, 20);

						// Resets the cooldown only after a successful throw; clicks that are
						// rejected leave the timestamp as it was.
						NinjaSuit.this.weared.put(e.getPlayer(), System.currentTimeMillis());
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
	}

	@Override
	public void onUnwear(Player player) {
		this.weared.remove(player);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWNjZjI2MjkyNmQ4MmNlZWI1MzJjNzU3OTdiMjg0YzdlODkxYWU1MjQxYWIxODM5Yzg4YmNmNGU2YzIzMmMifX19");
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.BLACK);
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.BLACK);
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.BLACK);
	}

}
