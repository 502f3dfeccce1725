/** Stand-in for CraftBukkit's server: plain state, plug-ins, scheduler, console; no network, no physics. */
package org.bukkit.craftbukkit.v1_9_R2;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_9_R2.command.ConsoleSender;
import org.bukkit.craftbukkit.v1_9_R2.command.CraftCommandMap;
import org.bukkit.craftbukkit.v1_9_R2.console.Console;
import org.bukkit.craftbukkit.v1_9_R2.console.ConsoleLines;
import org.bukkit.craftbukkit.v1_9_R2.plugin.CraftPluginManager;
import org.bukkit.craftbukkit.v1_9_R2.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.Plugin;

/**
 * The thread that constructs the server is its main thread. The constructor sets {@code Bukkit.setServer(this)},
 * creates the console, then the world "world" (through {@code CraftWorld.create}), then registers the console
 * lines of every {@link ConsoleLines} service. Everything printed goes to one PrintStream: server logs as
 * "[server] ...".
 */
public final class CraftServer implements Server {

    /** Makes the inventories of {@link #createInventory}; set by the inventory stand-ins. */
    public interface InventoryCreator {
        Inventory create(InventoryHolder owner, int size, String title);
    }

    private final File runDir;
    private final PrintStream out;
    private final Thread mainThread;
    private final Logger logger;
    private final CraftScheduler scheduler;
    private final CraftPluginManager pluginManager;
    private final CraftCommandMap commandMap = new CraftCommandMap();
    private final ConsoleSender consoleSender;
    private final Console console;
    private final List<World> worlds = new CopyOnWriteArrayList<World>();
    private final List<Player> players = new CopyOnWriteArrayList<Player>();
    private volatile ItemFactory itemFactory;
    private volatile InventoryCreator inventoryCreator;
    private volatile boolean running = true;
    private int tickCount;

    public CraftServer(File runDir, PrintStream out) {
        this.runDir = runDir.getAbsoluteFile();
        this.out = out;
        this.mainThread = Thread.currentThread();
        this.logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            private final SimpleFormatter formatter = new SimpleFormatter();

            @Override
            public void publish(LogRecord record) {
                String level = record.getLevel() == Level.INFO ? "" : record.getLevel().getName() + ": ";
                log(level + formatter.formatMessage(record), record.getThrown());
            }

            @Override
            public void flush() {
                CraftServer.this.out.flush();
            }

            @Override
            public void close() {
            }
        });
        this.scheduler = new CraftScheduler(this);
        this.pluginManager = new CraftPluginManager(this);
        this.consoleSender = new ConsoleSender(this);
        this.console = new Console(this);
        Bukkit.setServer(this);
        addWorld(CraftWorld.create(this, "world"));
        for (ConsoleLines lines : ServiceLoader.load(ConsoleLines.class, CraftServer.class.getClassLoader())) {
            lines.register(console);
        }
    }

    // ---- stand-in API

    public File getRunDir() {
        return runDir;
    }

    /** Prints one raw line. */
    public void print(String line) {
        synchronized (out) {
            out.println(line);
        }
    }

    /** Prints "[server] message". */
    public void log(String message) {
        print("[server] " + message);
    }

    /** Prints "[server] message" and then the stack trace of ex (when not null). */
    public void log(String message, Throwable ex) {
        synchronized (out) {
            out.println("[server] " + message);
            if (ex != null) {
                ex.printStackTrace(out);
            }
        }
    }

    public Console getConsole() {
        return console;
    }

    public CraftCommandMap getCommandMap() {
        return commandMap;
    }

    public boolean isRunning() {
        return running;
    }

    /** Ticks run so far. */
    public int getTickCount() {
        return tickCount;
    }

    /**
     * One tick, on the main thread: the due scheduler tasks, then each world's entities
     * ({@code CraftWorld.getHandle().tickEntities()}), then the tick counter.
     */
    public void tick() {
        scheduler.mainThreadHeartbeat();
        for (World world : worlds) {
            try {
                if (world instanceof CraftWorld) {
                    ((CraftWorld) world).getHandle().tickEntities();
                }
            } catch (Throwable ex) {
                log("Error ticking world " + world.getName(), ex);
            }
        }
        tickCount++;
    }

    public void addWorld(World world) {
        if (world != null && !worlds.contains(world)) {
            worlds.add(world);
        }
    }

    /** Adds a player to the online players (the player code calls this on join). */
    public void addPlayer(Player player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    /** Removes a player from the online players (the player code calls this on quit). */
    public void removePlayer(Player player) {
        players.remove(player);
    }

    public void setItemFactory(ItemFactory itemFactory) {
        this.itemFactory = itemFactory;
    }

    public void setInventoryCreator(InventoryCreator inventoryCreator) {
        this.inventoryCreator = inventoryCreator;
    }

    /** Loads the sibling stand-ins and plugins/*.jar, then enables them in that order. */
    public void loadPlugins() {
        for (Plugin plugin : pluginManager.loadPlugins()) {
            pluginManager.enablePlugin(plugin);
        }
    }

    /**
     * Loads and enables the plug-in whose plugin.yml the class loader holds (tests: the test class path).
     *
     * @throws IllegalStateException when it can't be loaded
     */
    public Plugin loadPluginFromClassLoader(ClassLoader classLoader) {
        Plugin plugin = pluginManager.loadFromClassLoader(classLoader);
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    /** Disables the plug-ins (last loaded first) and stops the scheduler; later calls do nothing. */
    public void shutdown() {
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
        }
        log("Stopping server");
        pluginManager.disablePlugins();
        // What the plug-ins left behind once disabled: entities other than players, changed blocks.
        for (World world : worlds) {
            int entities = 0;
            for (org.bukkit.entity.Entity entity : world.getEntities()) {
                if (!(entity instanceof Player)) {
                    entities++;
                }
            }
            log("Saving world " + world.getName() + ": " + entities + " entities besides players, "
                    + ((CraftWorld) world).getHandle().getChangedBlocks().size() + " changed blocks");
        }
        scheduler.shutdown();
        out.flush();
    }

    // ---- Server

    public String getVersion() {
        return "git-Bukkit-standin (MC: 1.9.4)";
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(players);
    }

    @Override
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) {
            return found;
        }
        String lower = name.toLowerCase();
        int delta = Integer.MAX_VALUE;
        for (Player player : players) {
            if (player.getName().toLowerCase().startsWith(lower)) {
                int d = player.getName().length() - lower.length();
                if (d < delta) {
                    found = player;
                    delta = d;
                }
            }
        }
        return found;
    }

    @Override
    public Player getPlayerExact(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (Player player : players) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public CraftPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<World>(worlds);
    }

    @Override
    public ItemFactory getItemFactory() {
        return itemFactory;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (inventoryCreator == null) {
            throw new UnsupportedOperationException("No inventory creator set on the stand-in server");
        }
        return inventoryCreator.create(owner, size, title);
    }

    public boolean isPrimaryThread() {
        return Thread.currentThread() == mainThread;
    }

    public ConsoleSender getConsoleSender() {
        return consoleSender;
    }

    /**
     * Runs a command line (no leading slash) for the sender. An unknown command tells the sender
     * "Unknown command. Type "/help" for help."; a failing one tells it that an internal error occurred and
     * prints the exception.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        try {
            if (commandMap.dispatch(sender, commandLine)) {
                return true;
            }
        } catch (CommandException ex) {
            sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
            log(ex.getMessage(), ex.getCause() != null ? ex.getCause() : ex);
            return false;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    public int broadcastMessage(String message) {
        for (Player player : players) {
            player.sendMessage(message);
        }
        consoleSender.sendMessage(message);
        return players.size() + 1;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public String toString() {
        return "CraftServer{version=" + getVersion() + ", runDir=" + runDir + "}";
    }
}
