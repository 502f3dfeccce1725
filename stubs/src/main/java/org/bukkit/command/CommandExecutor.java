/** Stand-in for the Bukkit 1.9 API: runs a command. */
package org.bukkit.command;

public interface CommandExecutor {

    /** @return false to show the command's usage to the sender */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
