/** Stand-in for the Bukkit 1.9 API: base class of plug-ins written in Java. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginBase;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLogger;

/**
 * Must be created by the server's plug-in loader ({@link JavaPluginLoader}). The configuration is
 * {@code <data folder>/config.yml}, loaded on first use, with the packed {@code config.yml} as defaults.
 */
public abstract class JavaPlugin extends PluginBase {

    private boolean isEnabled;
    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final File file;
    private final ClassLoader classLoader;
    private final Function<String, URL> resources;
    private final File configFile;
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private FileConfiguration newConfig;
    private Logger logger;

    public JavaPlugin() {
        // Bukkit's JavaPlugin instead requires that its class was loaded by PluginClassLoader;
        // this stub takes server, description, folders and resources from the loader's pending
        // init and throws when there is none.
        JavaPluginLoader.Init init = JavaPluginLoader.takePending();
        if (init == null) {
            throw new IllegalStateException("JavaPlugin requires the server's plugin loader");
        }
        this.server = init.server;
        this.description = init.description;
        this.dataFolder = init.dataFolder;
        this.file = init.file;
        this.classLoader = init.classLoader;
        this.resources = init.resources;
        this.configFile = new File(dataFolder, "config.yml");
        // Commands are built here from the description, whereas in Bukkit the server creates and
        // registers the PluginCommands and getCommand asks the server for them.
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), this);
            Map<String, Object> properties = entry.getValue();
            if (properties.get("description") != null) {
                command.setDescription(properties.get("description").toString());
            }
            if (properties.get("usage") != null) {
                command.setUsage(properties.get("usage").toString());
            }
            List<String> aliases = new ArrayList<String>();
            Object value = properties.get("aliases");
            if (value instanceof Iterable) {
                for (Object alias : (Iterable<?>) value) {
                    aliases.add(alias.toString());
                }
            } else if (value != null) {
                aliases.add(value.toString());
            }
            command.setAliases(aliases);
            commands.put(command.getName().toLowerCase(), command);
            for (String alias : aliases) {
                if (!commands.containsKey(alias.toLowerCase())) {
                    commands.put(alias.toLowerCase(), command);
                }
            }
        }
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    protected File getFile() {
        return file;
    }

    protected final ClassLoader getClassLoader() {
        return classLoader;
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public final boolean isEnabled() {
        return isEnabled;
    }

    /** Marks the plug-in enabled (then onEnable) or disabled (then onDisable) when the state changes. */
    protected final void setEnabled(boolean enabled) {
        if (isEnabled != enabled) {
            isEnabled = enabled;
            if (isEnabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public FileConfiguration getConfig() {
        if (newConfig == null) {
            reloadConfig();
        }
        return newConfig;
    }

    public void reloadConfig() {
        newConfig = YamlConfiguration.loadConfiguration(configFile);
        InputStream defaults = getResource("config.yml");
        if (defaults != null) {
            newConfig.setDefaults(YamlConfiguration.loadConfiguration(
                    new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException ex) {
            getLogger().log(Level.SEVERE, "Could not save config to " + configFile, ex);
        }
    }

    /** Copies the packed config.yml to the data folder unless a config.yml is there already. */
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            saveResource("config.yml", false);
        }
    }

    /**
     * Copies a packed resource into the data folder.
     *
     * @throws IllegalArgumentException when the path is empty or no such resource is packed
     */
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) {
            throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        }
        resourcePath = resourcePath.replace('\\', '/');
        InputStream in = getResource(resourcePath);
        if (in == null) {
            throw new IllegalArgumentException("The embedded resource '" + resourcePath
                    + "' cannot be found in " + (file == null ? getName() : file));
        }
        File outFile = new File(dataFolder, resourcePath);
        outFile.getParentFile().mkdirs();
        try {
            if (!outFile.exists() || replace) {
                OutputStream out = new FileOutputStream(outFile);
                try {
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
            } else {
                getLogger().log(Level.WARNING, "Could not save " + outFile.getName() + " to " + outFile
                        + " because " + outFile.getName() + " already exists.");
            }
        } catch (IOException ex) {
            getLogger().log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, ex);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    public InputStream getResource(String filename) {
        if (filename == null) {
            throw new IllegalArgumentException("Filename cannot be null");
        }
        // Bukkit looks resources up through the plug-in's class loader; here they come from the
        // loader's lookup function, and with none set every resource is reported missing as null.
        URL url = resources == null ? null : resources.apply(filename);
        if (url == null) {
            return null;
        }
        try {
            URLConnection connection = url.openConnection();
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (IOException ex) {
            return null;
        }
    }

    /** A command of this plug-in by name or alias (ignoring case), or null. */
    public PluginCommand getCommand(String name) {
        // Only the bare name or an alias is looked up, and an alias claimed by an earlier command
        // keeps that command; Bukkit also accepts the prefixed form "pluginname:command".
        return commands.get(name.toLowerCase());
    }

    /** The plug-in's commands, each once (stand-in: the server registers them on enable). */
    public List<PluginCommand> getCommands() {
        List<PluginCommand> list = new ArrayList<PluginCommand>();
        for (PluginCommand command : commands.values()) {
            if (!list.contains(command)) {
                list.add(command);
            }
        }
        Collections.sort(list, (a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public void onLoad() {
    }

    public void onDisable() {
    }

    public void onEnable() {
    }

    public Logger getLogger() {
        if (logger == null) {
            logger = new PluginLogger(this);
        }
        return logger;
    }

    @Override
    public String toString() {
        return description.getFullName();
    }

    /**
     * The plug-in whose main class comes from the same jar or class folder as clazz (when several do, the one
     * whose main class shares the longest name prefix with clazz).
     *
     * @throws IllegalArgumentException when no plug-in provides the class
     */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("Null class cannot have a plugin");
        }
        // Bukkit reads the owning plug-in straight from the class's PluginClassLoader; this stub
        // instead matches code-source location and class loader among the registered plug-ins, and
        // throws whenever no server is set.
        String location = location(clazz);
        JavaPlugin best = null;
        int bestPrefix = -1;
        if (location != null && Bukkit.getServer() != null) {
            for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
                if (!(plugin instanceof JavaPlugin) || !location.equals(location(plugin.getClass()))) {
                    continue;
                }
                if (plugin.getClass().getClassLoader() != clazz.getClassLoader()) {
                    continue;
                }
                int prefix = commonPrefix(plugin.getClass().getName(), clazz.getName());
                if (prefix > bestPrefix) {
                    best = (JavaPlugin) plugin;
                    bestPrefix = prefix;
                }
            }
        }
        if (best == null) {
            throw new IllegalArgumentException(clazz + " is not provided by a plugin");
        }
        return best;
    }

    /**
     * The loaded plug-in whose main class is clazz.
     *
     * @throws IllegalArgumentException when there is none
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("Null class cannot have a plugin");
        }
        // Found by scanning for a loaded plug-in of exactly this class, where Bukkit reads it from
        // the class's PluginClassLoader.
        if (Bukkit.getServer() != null) {
            for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
                if (plugin.getClass() == clazz) {
                    return clazz.cast(plugin);
                }
            }
        }
        throw new IllegalArgumentException(clazz + " is not the main class of a loaded plugin");
    }

    private static String location(Class<?> clazz) {
        CodeSource source = clazz.getProtectionDomain() == null ? null
                : clazz.getProtectionDomain().getCodeSource();
        return source == null || source.getLocation() == null ? null : source.getLocation().toString();
    }

    private static int commonPrefix(String a, String b) {
        int n = 0;
        while (n < a.length() && n < b.length() && a.charAt(n) == b.charAt(n)) {
            n++;
        }
        return n;
    }
}
