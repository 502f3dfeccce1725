/** Stand-in for the Bukkit 1.9 API: a named command with aliases, description and usage. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {

    private final String name;
    private List<String> aliases;
    protected String usageMessage;

    protected Command(String name) {
        this(name, "/" + name, new ArrayList<String>());
    }

    protected Command(String name, String usageMessage, List<String> aliases) {
        this.name = name;
        this.usageMessage = usageMessage;
        this.aliases = aliases;
    }

    /** @return true when the command ran (false shows usage for plug-in commands) */
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Command setAliases(List<String> aliases) {
        this.aliases = aliases;
        return this;
    }

    public Command setDescription(String description) {
        return this;
    }

    public Command setUsage(String usage) {
        this.usageMessage = usage == null ? "" : usage;
        return this;
    }

    @Override
    public String toString() {
        return getClass().getName() + '(' + name + ')';
    }
}
