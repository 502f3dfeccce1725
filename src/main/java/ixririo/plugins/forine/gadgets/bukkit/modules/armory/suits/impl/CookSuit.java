/*
 * Gives a white suit whose wearer, while sneaking, sheds randomly chosen diamond-themed items from
 * above their head. The repeating task reads the wearing set, which onWear and onUnwear keep
 * current and which a quit also clears. Both the task and the quit listener start only when
 * ForineGadgets.isApi() is false, so in that mode nothing drops.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.ItemManager;

public class CookSuit extends Suit {

	/**
	 * Pool of drop types; each drop picks one entry with Rand.element, and the array is public, so
	 * other code can read it.
	 */
	public static final Material[] TYPES = {
		Material.DIAMOND_SWORD, Material.DIAMOND_PICKAXE, Material.DIAMOND_SPADE, Material.DIAMOND_AXE, Material.DIAMOND_HELMET,
		Material.DIAMOND_CHESTPLATE, Material.DIAMOND_LEGGINGS, Material.DIAMOND_BOOTS, Material.DIAMOND_BARDING,
		Material.DIAMOND, Material.DIAMOND_BLOCK, Material.DIAMOND_ORE
	};

	private static final String TEXTURE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2FlMWNkNjJjM2UwYzZkMjJkODQ3Mjg0N2MzMWY0NzA5OTliYjkzMmI2OTA5ZDYzZDZmZmI0NjdlNDMxNTE1NyJ9fX0=";
	private final Set<Player> wearing = new HashSet<>();

	public CookSuit() {
		super("cook", "повара", "Shift - сыпать едой", 4);

		if (!ForineGadgets.isApi()) {
			Bukkit.getPluginManager().registerEvents(new Listener() {
				@EventHandler
				public void onPlayerQuit(PlayerQuitEvent e) {
					onUnwear(e.getPlayer());
				}
			}, ForineGadgets.getInstance());

			// One task serves every wearer: each run walks the wearing set and skips anyone who is
			// not sneaking at that moment, so each sneaking wearer gets one item per run.
			Sched.repeat(() -> {
				for (Player player : wearing) {
					if (!player.isSneaking()) {
						continue;
					}
					// Raising the spawn point half a block above the eyes makes the items appear
					// over the head rather than inside it.
					Location loc = player.getEyeLocation().add(0, 0.5, 0);
					Item item = player.getWorld().dropItemNaturally(loc, ItemUtils.getItem(Rand.element(TYPES), Rand.colorCodes(3, true) + "lol"));
					// A pickup delay of 10000 ticks (about 8 minutes) keeps players from
					// collecting the items; ItemManager.waitWhenOnGroundAndRemove, given 60, then
					// handles their removal.
					item.setPickupDelay(10000);
					ItemManager.waitWhenOnGroundAndRemove(item, 60);
				}
			}, 20L);
		}
	}

	@Override
	public void onWear(Player player) {
		wearing.add(player);
	}

	@Override
	public void tickFullSuit(Player player) {}

	@Override
	public void onUnwear(Player player) {
		wearing.remove(player);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull(TEXTURE);
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), DyeColor.WHITE.getColor());
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), DyeColor.WHITE.getColor());
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), DyeColor.WHITE.getColor());
	}

}
