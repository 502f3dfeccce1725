/*
 * Defines a suit of a textured skull helmet and red and blue leather pieces whose right-click on a
 * block places a temporary cobweb. The weared map holds, for each wearing player, the time in
 * milliseconds when they put the suit on or placed their last web. onWear stamps that time and
 * onUnwear removes the entry. The interact handler uses the stamp as a 5-second cooldown, and the
 * listener is registered whatever ForineGadgets.isApi() returns.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class SpidermanSuit extends Suit {

	/**
	 * A missing key means the player is not wearing the suit, so the handler ignores them.
	 */
	private final Map<Player, Long> weared = new HashMap<>();

	// Константруктор
	public SpidermanSuit() {
		super("spiderman", "Человека-паука",
				"При нажатии ПКМ ставится паутина", 4);

		Bukkit.getPluginManager().registerEvents(new Listener() {

			@EventHandler
			public void onPlayerInteract(PlayerInteractEvent e) {
				Long time = weared.get(e.getPlayer());
				// For example, if the suit was put on at 10000 ms, the first web can come only
				// after 15000 ms, and each web restarts the wait.
				if (time != null && time + 5000L < System.currentTimeMillis())
					if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
						// The target is the block next to the clicked face. A web is placed only
						// if that block is air, so a click that places nothing leaves the cooldown
						// untouched.
						Block web = e.getClickedBlock().getRelative(e.getBlockFace());
						if (web.getType() == Material.AIR) {
							web.setType(Material.WEB);
							weared.put(e.getPlayer(), System.currentTimeMillis());
							// 60 ticks is 3 s at 20 ticks per second. Only the web is cleared,
							// not a block put there since.
							Sched.delay(() -> {
								if (web.getType() == Material.WEB) web.setType(Material.AIR);
							}, 60L);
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
		return ItemUtils.skull("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWYyZjdlYmQ5ZTI2M2M5MzlmNTRmOTM5YzllMmJjYjE4ZDQ0MzFmNTU3N2MzODlkNmNiY2YxMzcxYjExZCJ9fX0=");
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.RED);
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.BLUE);
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.RED);
	}

}
