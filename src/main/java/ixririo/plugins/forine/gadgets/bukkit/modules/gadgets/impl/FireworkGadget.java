/*
 * Launches three random fireworks from the player's eyes with delays of 0, 10 and 20, and requires
 * the forine.vip permission.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.entity.Player;

import ixririo.plugins.commons.Fireworks;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class FireworkGadget extends Gadget {

	public FireworkGadget() {
		super("firework", "Фейерверк", 10000L, 401, "§7Теперь каждый ваш день будет как праздник!");
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		for (int i = 0; i < 3; i++) {
			// The eye location is read when each firework fires, so later ones follow a moving
			// player.
			Sched.delay(() -> Fireworks.launch(player.getEyeLocation(), Fireworks.random(1), 1), 10 * i);
		}

		return true;
	}

	@Override
	public String getPermission() {
		return "forine.vip";
	}

}
