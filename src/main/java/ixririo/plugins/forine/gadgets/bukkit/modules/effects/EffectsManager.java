/*
 * Keeps one active effect per player and drives them all from a single repeating task that starts
 * on the first addEffect and cancels itself once the map is empty.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.effects;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.entity.Player;

import ixririo.plugins.commons.Sched;

public class EffectsManager {

	private static final Map<Player, Effect> EFFECTS = new HashMap<>();
	/**
	 * -1 means no task is scheduled.
	 */
	private static int task = -1;
	private static final Runnable TASK = () -> {
		if (EFFECTS.size() == 0) {
			Sched.cancel(task);
			task = -1;
		} else {
			Iterator<Player> i = EFFECTS.keySet().iterator();
			while (i.hasNext()) {
				Player player = i.next();

				if (!player.isOnline()) {
					// Offline players are dropped through the iterator, which avoids a concurrent
					// modification failure.
					i.remove();
				} else {
					if (EFFECTS.get(player) != null) {
						EFFECTS.get(player).spawn(player.getLocation());
					}
				}
			}
		}
	};

	static void addEffect(Player player, Effect effect) {
		EFFECTS.put(player, effect);
		if (task == -1) {
			task = Sched.repeat(TASK, 1);
		}
	}

	public static void removePlayer(Player player) {
		EFFECTS.remove(player);
	}

}
