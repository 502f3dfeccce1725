/*
 * Drops specially named cookies around a player and ties every online player's hunger to what they
 * hold. Holding one of those cookies sets the food level to 19; holding anything else restores it
 * to 20. Outside API mode, the constructor registers the event handler and starts a repeating
 * check over all online players.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class CookiesGadget extends Gadget {

	public CookiesGadget() {
		super("cookies", "Печеньки", 45_000, 357, "§7Жрем печенье с пола! Ура!");

		if (!ForineGadgets.isApi()) {
			Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
			Sched.repeat(() -> Bukkit.getOnlinePlayers().forEach(this::checkPlayerHand), 15);
		}
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		// Schedules ten drops at delays 0, 20, ..., 180, for i from 0 to 9.
		for (int i = 0; i < 10; ++i) Sched.delay(() -> {
			Location loc = player.getEyeLocation();
			player.getWorld().playSound(loc, Sound.ENTITY_CHICKEN_EGG, 1, 1);
			player.getWorld().dropItemNaturally(loc, ItemUtils.getItem(Material.COOKIE, "§6Это же печенька!" + Rand.colorCodes(3, true))).setPickupDelay(60);
		}, 20 * i);
		return true;
	}

	private void checkPlayerHand(Player player) {
		@SuppressWarnings("deprecation")
		ItemStack item = player.getItemInHand();

		// Matches by prefix because each dropped cookie's name carries a random suffix after the
		// fixed text.
		if (item != null &&
				item.getType() == Material.COOKIE &&
				item.hasItemMeta() &&
				item.getItemMeta().hasDisplayName() &&
				item.getItemMeta().getDisplayName().startsWith("§6Это же печенька!")) {
			// A food level below 20 lets the player eat the cookie.
			player.setFoodLevel(19);
		} else if (player.getFoodLevel() != 20) {
			player.setFoodLevel(20);
		}
	}


	@EventHandler
	public void onPlayerSlotChange(PlayerItemHeldEvent e) {
		// Deferred because the event fires before the held slot actually changes.
		Sched.delay(() -> checkPlayerHand(e.getPlayer()));
	}

}
