/** Stand-in server's console: interprets one line at a time on the main thread. */
package org.bukkit.craftbukkit.v1_9_R2.console;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.plugin.Plugin;

/**
 * A line's first word (ignoring case) picks a registered handler, which gets the remaining words; a line whose
 * first word has no handler is run as a console command (plug-in commands by name or alias; a leading '/' is
 * dropped). Empty lines and lines starting with '#' are ignored. A handler may throw {@link LineException} to
 * print "[server] " + its message (e.g. the usage); other exceptions are printed with their stack trace.
 * Server-level lines: help, tick [n], wait, stop, plugins.
 */
public class Console {

    /** Thrown by a line handler to print "[server] " + message and nothing else (e.g. a usage). */
    public static class LineException extends RuntimeException {

        public LineException(String message) {
            super(message);
        }
    }

    private static final class Entry {
        final String usage;
        final BiConsumer<Console, String[]> handler;

        Entry(String usage, BiConsumer<Console, String[]> handler) {
            this.usage = usage;
            this.handler = handler;
        }
    }

    private final CraftServer server;
    private final Map<String, Entry> handlers = new LinkedHashMap<String, Entry>();

    public Console(CraftServer server) {
        this.server = server;
        register("help", "help: list the console lines", new BiConsumer<Console, String[]>() {
            @Override
            public void accept(Console console, String[] args) {
                help();
            }
        });
        register("tick", "tick [n]: run n ticks (default 1) at once, then wait for async tasks",
                new BiConsumer<Console, String[]>() {
                    @Override
                    public void accept(Console console, String[] args) {
                        int n = args.length == 0 ? 1 : parseInt(args[0], "Usage: tick [n]");
                        for (int i = 0; i < n && server.isRunning(); i++) {
                            server.tick();
                        }
                        server.getScheduler().waitIdle();
                    }
                });
        register("wait", "wait: wait until no async task runs, then run the sync tasks they queued",
                new BiConsumer<Console, String[]>() {
                    @Override
                    public void accept(Console console, String[] args) {
                        server.getScheduler().waitIdle();
                    }
                });
        register("stop", "stop: disable the plug-ins and stop the server", new BiConsumer<Console, String[]>() {
            @Override
            public void accept(Console console, String[] args) {
                server.shutdown();
            }
        });
        register("plugins", "plugins: list the plug-ins", new BiConsumer<Console, String[]>() {
            @Override
            public void accept(Console console, String[] args) {
                StringBuilder line = new StringBuilder();
                Plugin[] plugins = server.getPluginManager().getPlugins();
                for (Plugin plugin : plugins) {
                    line.append(line.length() == 0 ? "" : ", ").append(plugin.getName());
                    if (!plugin.isEnabled()) {
                        line.append(" (disabled)");
                    }
                }
                print("[server] Plugins (" + plugins.length + "): " + line);
            }
        });
    }

    public CraftServer getServer() {
        return server;
    }

    /** Registers (or replaces) the handler of a first word, with a usage line for {@code help}. */
    public void register(String word, String usage, BiConsumer<Console, String[]> handler) {
        handlers.put(word.toLowerCase(), new Entry(usage, handler));
    }

    /** Prints one raw line on the server's output. */
    public void print(String line) {
        server.print(line);
    }

    /** Parses an int argument or throws LineException(usage). */
    public static int parseInt(String text, String usage) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException ex) {
            throw new LineException(usage);
        }
    }

    /** Runs one line (call it on the main thread); output goes to the server's PrintStream. */
    public void execute(String line) {
        if (line == null) {
            return;
        }
        String trimmed = line.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("#")) {
            return;
        }
        if (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        String[] words = trimmed.split("\\s+");
        Entry entry = handlers.get(words[0].toLowerCase());
        try {
            if (entry != null) {
                entry.handler.accept(this, Arrays.copyOfRange(words, 1, words.length));
            } else {
                server.dispatchCommand(server.getConsoleSender(), trimmed);
            }
        } catch (LineException ex) {
            print("[server] " + ex.getMessage());
        } catch (Throwable ex) {
            server.log("Error running '" + trimmed + "'", ex);
        }
    }

    private void help() {
        print("[server] Console lines:");
        for (Entry entry : handlers.values()) {
            print("[server]   " + entry.usage);
        }
        print("[server]   anything else: a console command, e.g. a plug-in command by name or alias");
    }
}
