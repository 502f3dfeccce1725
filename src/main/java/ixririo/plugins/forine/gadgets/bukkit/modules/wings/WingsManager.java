/*
 * Loads every wings definition from the plugin's "wings" config section, then on a schedule draws
 * the selected wings of each online player. A counter repeated every interval and a move listener
 * together record when each player last moved. isStanding compares the two to choose the still
 * picture (spawn) or the scattered one (spawnCloud). load must run before get can find anything.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.wings;

import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;

public class WingsManager {

	private static final Map<String, Wings> WINGS = new HashMap<>();

	public static void load() {
		ConfigurationSection section = ForineGadgets.getInstance().getConfig().getConfigurationSection("wings");

		// Only keys holding a section are read; a definition whose images fail to load is logged
		// and skipped, so the others still load.
		for (String key : section.getKeys(false))
			if (section.isConfigurationSection(key))
				try {
					WINGS.put(key, new Wings(key, section.getConfigurationSection(key), ForineGadgets.getInstance().getDataFolder()));
				} catch (Exception e) {
					System.err.println("Warn: wings '" + key + "' are invalid");
					e.printStackTrace();
				}

		Sched.repeat(() -> currentTick++, 1);

		Sched.repeat(new Runnable() {

			@Override
			public void run() {
				Bukkit.getOnlinePlayers().forEach(this::process);
			}

			private void process(Player player) {
				PlayerGadgets gadgets = GadgetsDatabase.getGadgets(player.getUniqueId(), player.getName());

				// Players without a gadget record, without selected wings, or whose wings id was
				// not loaded get nothing drawn.
				if (gadgets == null)
					return;

				if (gadgets.getWings() != null) {
					Wings wings = WingsManager.get(gadgets.getWings());

					if (wings == null)
						return;

					if (isStanding(player))
						wings.spawn(player.getLocation());
					else
						wings.spawnCloud(player.getLocation());
				}
			}

		}, 5);

		Bukkit.getPluginManager().registerEvents(new Listener() {

			@EventHandler
			public void onPlayerMove(PlayerMoveEvent e) {
				LAST_MOVE.put(e.getPlayer(), currentTick);
			}

			@EventHandler
			public void onPlayerQuit(PlayerQuitEvent e) {
				LAST_MOVE.remove(e.getPlayer());
			}

		}, ForineGadgets.getInstance());
	}

	public static Wings get(@NonNull String id) {
		Wings wings = WINGS.get(id);

		if (wings == null)
			System.err.println("Warn: wings '" + id + "' not found");

		return wings;
	}

	private static long currentTick;

	private static final Map<Player, Long> LAST_MOVE = new HashMap<>();

	private static boolean isStanding(@NonNull Player player) {
		Long tick = LAST_MOVE.get(player);

		// If the player moved at counter 10, then at 13 the difference is 3 and they count as
		// moving, and at 14 they count as standing; a player with no recorded move counts as
		// standing.
		return tick == null || currentTick - tick > 3;
	}

}
