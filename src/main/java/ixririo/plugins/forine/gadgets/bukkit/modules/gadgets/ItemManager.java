/*
 * Removes dropped item entities after a tick countdown, once they land, or once they land and then
 * count down. A single repeating task, run every tick, serves all three. It starts on the first
 * request and cancels itself once nothing is left to watch.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Item;

import ixririo.plugins.commons.Sched;

public class ItemManager {

	private static final Map<Item, Integer> ITEMS = new HashMap<>();

	private static final Set<Item> GROUND_ITEMS = new HashSet<>();  // ono dolzno upast
	private static final Map<Item, Integer> WAITING_FOR_GROUND = new HashMap<>();  // ono dolzno upast, potom otschitivaem i udaljaem

	/**
	 * -1 means no task is running.
	 */
	private static int task = -1;

	/**
	 * Each run lowers an item's count by one and removes it at zero. removeAfter(item, 2) removes
	 * it on the third run.
	 */
	private static final Runnable TASK = () -> {
		//если не остлось предметов, прекращаем
		if (ITEMS.size() == 0 && GROUND_ITEMS.size() == 0) {
			Sched.cancel(task);
			task = -1;
		} else {
			// предметы для удаления по времени
			if (ITEMS.size() > 0) for (Iterator<Map.Entry<Item, Integer>> i = ITEMS.entrySet().iterator(); i.hasNext();) {
				Map.Entry<Item, Integer> entry = i.next();
				int ticks = entry.getValue();
				if (ticks <= 0) {
					entry.getKey().remove();
					i.remove();
				} else {
					entry.setValue(ticks - 1);
				}
			}
			// предметы для удаления после того упадут на пол
			if (GROUND_ITEMS.size() > 0) for (Iterator<Item> i = GROUND_ITEMS.iterator(); i.hasNext();) {
				Item item = i.next();


				if (item.isOnGround()) {
					i.remove();
					// A landed item with a waiting delay moves into the countdown; otherwise it is
					// removed at once.
					Integer delay = WAITING_FOR_GROUND.remove(item);
					if (delay != null) {
						ITEMS.put(item, delay);
					} else {
						item.remove();
					}
				}
			}
		}
	};

	public static void removeAfter(Item item, int ticks) {
		ITEMS.put(item, ticks);
		startTask();
	}

	public static void removeWhenOnGround(Item item) {
		GROUND_ITEMS.add(item);
		startTask();
	}

	public static void waitWhenOnGroundAndRemove(Item item, int ticks) {
		WAITING_FOR_GROUND.put(item, ticks);
		removeWhenOnGround(item);
	}

	private static void startTask() {
		// The check keeps a second task from being scheduled while one is already running.
		if (task == -1 && (ITEMS.size() > 0 || GROUND_ITEMS.size() > 0)) {
			task = Sched.repeat(TASK, 1L);
		}
	}

}
