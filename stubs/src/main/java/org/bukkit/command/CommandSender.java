/** Stand-in for the Bukkit 1.9 API: whoever runs a command (a player or the console). */
package org.bukkit.command;

import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {

    void sendMessage(String message);
}
