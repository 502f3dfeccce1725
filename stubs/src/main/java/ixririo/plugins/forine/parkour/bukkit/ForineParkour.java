// Stand-in for the ForineParkour sibling plug-in: who is on a parkour, set by a console command.
package ixririo.plugins.forine.parkour.bukkit;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * `parkour <player> [on|off]` sets or (without on/off) toggles whether the player is on a parkour.
 */
public class ForineParkour extends JavaPlugin {

    private static ForineParkour instance;

    private final Set<UUID> parkouring = ConcurrentHashMap.newKeySet();

    public static ForineParkour getInstance() {
        return instance;
    }

    public boolean parkouring(Player player) {
        return parkouring.contains(player.getUniqueId());
    }

    @Override
    public void onEnable() {
        instance = this;
        getCommand("parkour").setExecutor((sender, command, label, args) -> {
            Player player = args.length == 1 || args.length == 2 ? Bukkit.getPlayerExact(args[0]) : null;
            if (player == null) {
                sender.sendMessage(args.length >= 1 ? "No player " + args[0] + " online" : "Usage: parkour <player> [on|off]");
                return true;
            }
            boolean on = args.length == 2 ? args[1].equalsIgnoreCase("on") : !parkouring(player);
            if (on) {
                parkouring.add(player.getUniqueId());
            } else {
                parkouring.remove(player.getUniqueId());
            }
            sender.sendMessage(player.getName() + " parkour: " + (on ? "on" : "off"));
            return true;
        });
    }

}
