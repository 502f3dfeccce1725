/** Stand-in for CraftBukkit's console sender: prints each message line as "[console] text". */
package org.bukkit.craftbukkit.v1_9_R2.command;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;

public class ConsoleSender implements ConsoleCommandSender {

    private final CraftServer server;

    public ConsoleSender(CraftServer server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        for (String line : String.valueOf(message).split("\n")) {
            server.print("[console] " + line);
        }
    }

    /** The console has every permission. */
    public boolean hasPermission(String name) {
        return true;
    }

    public boolean isOp() {
        return true;
    }
}
