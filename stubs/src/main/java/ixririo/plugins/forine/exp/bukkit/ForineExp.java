// Stand-in for the ForineExp sibling plug-in: levels in memory, set by a console command.
package ixririo.plugins.forine.exp.bukkit;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ixririo.plugins.forine.exp.bukkit.events.ForineLevelUpdateEvent;

/**
 * `level <player> <to>` sets the player's level and fires ForineLevelUpdateEvent from the old
 * level (0 at first).
 */
public class ForineExp extends JavaPlugin {

    private final Map<UUID, Integer> levels = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        getCommand("level").setExecutor((sender, command, label, args) -> {
            Player player = args.length == 2 ? Bukkit.getPlayerExact(args[0]) : null;
            if (player == null) {
                sender.sendMessage(args.length == 2 ? "No player " + args[0] + " online" : "Usage: level <player> <to>");
                return true;
            }
            int to;
            try {
                to = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                sender.sendMessage("Not a level: " + args[1]);
                return true;
            }
            Integer old = levels.put(player.getUniqueId(), to);
            int from = old != null ? old : 0;
            Bukkit.getPluginManager().callEvent(new ForineLevelUpdateEvent(player, from, to));
            sender.sendMessage(player.getName() + "'s level: " + from + " -> " + to);
            return true;
        });
    }

}
