/*
 * Makes the player shed items behind them through a task repeated by Sched.repeatTimes. Each run
 * drops an ink-sack item with a random-colour "lol" name, half a block above the feet. The item is
 * pushed backwards against the look direction, cannot be picked up, and is handed to ItemManager
 * for removal after 100 ticks.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.ItemManager;

public class NauseaGadget extends Gadget {

	public NauseaGadget() {
		super("nausea", "Несварение", 30000, 351, 3, "§7Мезим, для желудка - незаменим!");
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Sched.repeatTimes(() -> {
			Location loc = player.getLocation().add(0, 0.5, 0);
			Item item = player.getWorld().dropItem(loc, ItemUtils.getItem(Material.INK_SACK, 3,
					Rand.colorCodes(4, true) + "lol"));
			// Reversing the look vector and scaling it by 0.3 sends the item gently out behind the
			// player.
			item.setVelocity(loc.getDirection().multiply(-1).multiply(0.3d));
			// The pickup delay of 10,000 ticks is far longer than the item's 100-tick lifetime, so
			// nobody can ever pick it up.
			item.setPickupDelay(10_000);
			loc.getWorld().playSound(loc, Sound.ENTITY_CHICKEN_EGG, 1, 1);
			ItemManager.removeAfter(item, 5 * 20);
		}, null, 1 * 20, 10L);
		return true;
	}

}
