/** Stand-in for CraftBukkit's command map: plug-in commands by name and alias, ignoring case. */
package org.bukkit.craftbukkit.v1_9_R2.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;

/**
 * Each command is known by its name, its aliases and "prefix:label" forms (prefix = owning plug-in's name in
 * lower case). When two commands claim a label, the first one registered keeps it.
 */
public class CraftCommandMap {

    private final Map<String, Command> known = new ConcurrentHashMap<String, Command>();

    public void register(String fallbackPrefix, Command command) {
        String prefix = fallbackPrefix.toLowerCase().trim();
        List<String> labels = new ArrayList<String>();
        labels.add(command.getName());
        labels.addAll(command.getAliases());
        for (String label : labels) {
            String lower = label.toLowerCase().trim();
            if (!known.containsKey(lower)) {
                known.put(lower, command);
            }
            if (!known.containsKey(prefix + ":" + lower)) {
                known.put(prefix + ":" + lower, command);
            }
        }
    }

    /**
     * Runs a command line (without the leading slash): the first word picks the command, the rest are its
     * arguments.
     *
     * @return false when no command has that label
     * @throws CommandException when the command fails
     */
    public boolean dispatch(CommandSender sender, String commandLine) throws CommandException {
        String[] args = commandLine.trim().split("\\s+");
        if (args.length == 0 || args[0].isEmpty()) {
            return false;
        }
        String label = args[0].toLowerCase();
        Command target = known.get(label);
        if (target == null) {
            return false;
        }
        try {
            target.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
        } catch (CommandException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, ex);
        }
        return true;
    }
}
