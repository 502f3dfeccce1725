/*
 * Works as a fortune-telling ball. Activation puts the player into the waiting map, keyed to a
 * task that drops the entry after 30 seconds. The next chat message from that player within the
 * window is caught on the async chat thread and cancelled. The answer is then sent on the main
 * thread as a random phrase from PARTS followed by a random phrase from RESPONSES. Every access to
 * the map holds its lock, because chat events arrive off the main thread.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class MagicBallGadget extends Gadget {

	public MagicBallGadget() {
		super("magicball", "Шар предсказаний", 30000, 381, "§7Потомственный гадальный шар!");

		if(!ForineGadgets.isApi())
			Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
	}

	private final Map<Player, Integer> waiting = new HashMap<>();

	@Override
	protected boolean doActivate(@NonNull Player player) {
		synchronized(waiting) {
			// Stores the expiry task's id so that a reply can cancel it. The delay is 30*20 = 600
			// ticks.
			waiting.put(player, Sched.delay(() -> {
				synchronized(waiting) {
					waiting.remove(player);
				}
			}, 30 * 20L));
		}
		player.sendMessage("§6[Шар предсказаний] §eНапишите в чат любой вопрос, на который можно ответить Да или Нет");
		return true;
	}

	@EventHandler
	public void onAsyncChat(AsyncPlayerChatEvent e) {
		Integer task;
		synchronized(waiting) {
			// Removing the entry under the lock means exactly one message uses up the wait, even
			// if messages arrive at the same time.
			task = waiting.remove(e.getPlayer());
		}
		if(task != null) {
			e.setCancelled(true);
			// Cancelling the task and sending messages are moved to the main thread.
			Sched.sync(() -> {
				Sched.cancel(task);
				// Echoes the question and adds "?" only when it is missing, so "Будет дождь" is
				// shown as "Будет дождь?".
				e.getPlayer().sendMessage("§7§o > " + e.getMessage() + (e.getMessage().endsWith("?") ? "" : "?"));
				e.getPlayer().sendMessage("§7" +
						Rand.element(PARTS) + " §e" +
						Rand.element(RESPONSES));
			});
		}
	}

	public static final String[] PARTS = new String[] {
			"Я думаю, что",
			"Мне кажется, что",
			"Вангую, что",
			"Возможно, что",
			"Предсказываю, что",
			"Духи говорят, что"
	};

	public static final String[] RESPONSES = new String[] {
			"да",
			"нет",
			"скорее всего да",
			"скорее всего нет",
			"может быть да",
			"может быть нет",
			"наверняка да",
			"наверняка нет",
			"50 на 50",
			"скорее нет, чем да",
			"скорее да, чем нет",
			"и да, и нет"
	};

}
