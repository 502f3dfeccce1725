/** Stand-in for the Bukkit 1.9 API: creates JavaPlugin instances and switches them on and off. */
package org.bukkit.plugin.java;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.function.Function;

import org.bukkit.Server;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The stand-in server's plug-in manager calls this; a JavaPlugin's no-arg constructor takes the values handed
 * over here (as a real plug-in class loader would), so getDataFolder and friends work from the constructor on.
 */
public final class JavaPluginLoader {

    /** What the next JavaPlugin constructed on this thread receives. */
    static final class Init {
        final Server server;
        final PluginDescriptionFile description;
        final File dataFolder;
        final File file;
        final ClassLoader classLoader;
        final Function<String, URL> resources;

        Init(Server server, PluginDescriptionFile description, File dataFolder, File file, ClassLoader classLoader,
                Function<String, URL> resources) {
            this.server = server;
            this.description = description;
            this.dataFolder = dataFolder;
            this.file = file;
            this.classLoader = classLoader;
            this.resources = resources;
        }
    }

    private static final ThreadLocal<Init> PENDING = new ThreadLocal<Init>();

    private final Server server;

    public JavaPluginLoader(Server server) {
        this.server = server;
    }

    static Init takePending() {
        Init init = PENDING.get();
        PENDING.remove();
        return init;
    }

    /**
     * Loads the description's main class through classLoader and constructs it.
     *
     * @param file the jar or class folder the plug-in came from (may be null)
     * @param resources finds a resource packed with the plug-in by name (null when absent)
     */
    public JavaPlugin loadPlugin(PluginDescriptionFile description, File dataFolder, File file,
            ClassLoader classLoader, Function<String, URL> resources) throws InvalidPluginException {
        Class<?> main;
        try {
            main = Class.forName(description.getMain(), true, classLoader);
        } catch (ClassNotFoundException ex) {
            throw new InvalidPluginException("Cannot find main class `" + description.getMain() + "'", ex);
        } catch (LinkageError ex) {
            throw new InvalidPluginException("Cannot load main class `" + description.getMain() + "'", ex);
        }
        if (!JavaPlugin.class.isAssignableFrom(main)) {
            throw new InvalidPluginException("main class `" + description.getMain() + "' does not extend JavaPlugin");
        }
        PENDING.set(new Init(server, description, dataFolder, file, classLoader, resources));
        try {
            Constructor<?> constructor = main.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (JavaPlugin) constructor.newInstance();
        } catch (InvocationTargetException ex) {
            throw new InvalidPluginException("Exception constructing " + description.getMain(), ex.getCause());
        } catch (ReflectiveOperationException ex) {
            throw new InvalidPluginException("No public constructor in " + description.getMain(), ex);
        } finally {
            PENDING.remove();
        }
    }

    /** Calls onEnable (after marking the plug-in enabled); exceptions are the caller's to report. */
    public void enablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(true);
        }
    }

    /** Calls onDisable (after marking the plug-in disabled); exceptions are the caller's to report. */
    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(false);
        }
    }
}
