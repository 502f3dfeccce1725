// Stand-in for the ForineSettings sibling plug-in: its main class, with a console command.
package ixririo.plugins.forine.settings.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ixririo.plugins.forine.settings.data.PlayerSettings;
import ixririo.plugins.forine.settings.data.SettingsDatabase;

/**
 * `spawnpet <player> [on|off]` sets or (without on/off) toggles the player's spawn-pet setting.
 */
public class BukkitSettings extends JavaPlugin {

    @Override
    public void onEnable() {
        getCommand("spawnpet").setExecutor((sender, command, label, args) -> {
            Player player = args.length == 1 || args.length == 2 ? Bukkit.getPlayerExact(args[0]) : null;
            if (player == null) {
                sender.sendMessage(args.length >= 1 ? "No player " + args[0] + " online" : "Usage: spawnpet <player> [on|off]");
                return true;
            }
            PlayerSettings settings = SettingsDatabase.getSettings(player);
            settings.setSpawnPet(args.length == 2 ? args[1].equalsIgnoreCase("on") : !settings.isSpawnPet());
            sender.sendMessage(player.getName() + " spawnPet: " + (settings.isSpawnPet() ? "on" : "off"));
            return true;
        });
    }

}
