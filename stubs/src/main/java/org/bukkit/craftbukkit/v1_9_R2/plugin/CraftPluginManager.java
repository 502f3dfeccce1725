/** Stand-in for Bukkit's plug-in manager: loads, enables and disables plug-ins and dispatches events. */
package org.bukkit.craftbukkit.v1_9_R2.plugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Plug-ins come from three places: the sibling stand-ins listed in the resource {@code siblings/index.txt}
 * (descriptor {@code siblings/<Name>.yml}, classes and resources from the server's own class loader, a
 * sibling's packed files under {@code siblings/<Name>/}), {@code plugins/*.jar} (one URLClassLoader each,
 * parent = server loader, resources from the jar only), and a class loader whose {@code plugin.yml} is read
 * (tests). Data folders are {@code <run dir>/plugins/<name>}.
 */
public class CraftPluginManager implements PluginManager {

    /** A descriptor with where its classes and resources come from. */
    private static final class Candidate {
        final PluginDescriptionFile description;
        final File file;
        final ClassLoader loader;
        final Function<String, URL> resources;

        Candidate(PluginDescriptionFile description, File file, ClassLoader loader,
                Function<String, URL> resources) {
            this.description = description;
            this.file = file;
            this.loader = loader;
            this.resources = resources;
        }
    }

    private final CraftServer server;
    private final JavaPluginLoader loader;
    private final List<Plugin> plugins = new ArrayList<Plugin>();
    private final Map<String, Plugin> lookupNames = new LinkedHashMap<String, Plugin>();
    /** Guards plugins and lookupNames (not this: sync events are dispatched holding this). */
    private final Object registryLock = new Object();

    public CraftPluginManager(CraftServer server) {
        this.server = server;
        this.loader = new JavaPluginLoader(server);
    }

    private File pluginsFolder() {
        return new File(server.getRunDir(), "plugins");
    }

    // ---- loading

    /** Loads (without enabling) the siblings, then plugins/*.jar; returns them in load order. */
    public List<Plugin> loadPlugins() {
        List<Plugin> loaded = new ArrayList<Plugin>();
        for (Candidate candidate : sort(readSiblings())) {
            Plugin plugin = load(candidate);
            if (plugin != null) {
                loaded.add(plugin);
            }
        }
        // Siblings and jars are ordered and loaded as two separate groups, with all siblings
        // first, so a sibling that hard-depends on a jar fails with "Unknown dependency". Bukkit
        // resolves the plug-ins of one folder together.
        for (Candidate candidate : sort(readJars(pluginsFolder()))) {
            Plugin plugin = load(candidate);
            if (plugin != null) {
                loaded.add(plugin);
            }
        }
        return loaded;
    }

    /**
     * Loads (without enabling) the plug-in whose plugin.yml the class loader holds; resources come from that
     * loader.
     *
     * @throws IllegalStateException when it can't be loaded
     */
    public Plugin loadFromClassLoader(final ClassLoader classLoader) {
        URL yml = classLoader.getResource("plugin.yml");
        if (yml == null) {
            throw new IllegalStateException("No plugin.yml in " + classLoader);
        }
        PluginDescriptionFile description;
        try {
            description = readDescription(yml.openStream());
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot read " + yml, ex);
        } catch (InvalidDescriptionException ex) {
            throw new IllegalStateException("Invalid " + yml, ex);
        }
        Candidate candidate = new Candidate(description, null, classLoader, new Function<String, URL>() {
            @Override
            public URL apply(String name) {
                return classLoader.getResource(name);
            }
        });
        String error = checkLoadable(description);
        if (error != null) {
            throw new IllegalStateException("Could not load '" + description.getName() + "': " + error);
        }
        try {
            return loadChecked(candidate);
        } catch (InvalidPluginException ex) {
            throw new IllegalStateException("Could not load '" + description.getName() + "'", ex);
        }
    }

    private List<Candidate> readSiblings() {
        List<Candidate> list = new ArrayList<Candidate>();
        final ClassLoader serverLoader = CraftServer.class.getClassLoader();
        InputStream index = serverLoader.getResourceAsStream("siblings/index.txt");
        if (index == null) {
            server.log("No siblings/index.txt: no sibling plug-ins");
            return list;
        }
        List<String> names = new ArrayList<String>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(index, StandardCharsets.UTF_8));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        names.add(line);
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException ex) {
            server.log("Cannot read siblings/index.txt", ex);
        }
        for (final String name : names) {
            InputStream yml = serverLoader.getResourceAsStream("siblings/" + name + ".yml");
            if (yml == null) {
                server.log("Could not load sibling '" + name + "': no siblings/" + name + ".yml");
                continue;
            }
            try {
                list.add(new Candidate(readDescription(yml), null, serverLoader, new Function<String, URL>() {
                    @Override
                    public URL apply(String file) {
                        return serverLoader.getResource("siblings/" + name + "/" + file);
                    }
                }));
            } catch (IOException ex) {
                server.log("Could not load sibling '" + name + "': cannot read siblings/" + name + ".yml", ex);
            } catch (InvalidDescriptionException ex) {
                server.log("Could not load sibling '" + name + "': invalid siblings/" + name + ".yml", ex);
            }
        }
        return list;
    }

    private List<Candidate> readJars(File folder) {
        List<Candidate> list = new ArrayList<Candidate>();
        File[] files = folder.listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (!file.isFile() || !file.getName().endsWith(".jar")) {
                continue;
            }
            try {
                PluginDescriptionFile description;
                JarFile jar = new JarFile(file);
                try {
                    JarEntry entry = jar.getJarEntry("plugin.yml");
                    if (entry == null) {
                        server.log("Could not load '" + file + "': jar does not contain plugin.yml");
                        continue;
                    }
                    description = readDescription(jar.getInputStream(entry));
                } finally {
                    jar.close();
                }
                // Each jar sees only its own classes and the server's. Bukkit's plug-in class
                // loaders also look up classes of the other loaded plug-ins, so here a class that
                // comes from a dependency in another jar is not found.
                final URLClassLoader classLoader = new URLClassLoader(new URL[] {file.toURI().toURL()},
                        CraftServer.class.getClassLoader());
                list.add(new Candidate(description, file, classLoader, new Function<String, URL>() {
                    @Override
                    public URL apply(String name) {
                        return classLoader.findResource(name);
                    }
                }));
            } catch (MalformedURLException ex) {
                server.log("Could not load '" + file + "'", ex);
            } catch (IOException ex) {
                server.log("Could not load '" + file + "'", ex);
            } catch (InvalidDescriptionException ex) {
                server.log("Could not load '" + file + "': invalid plugin.yml", ex);
            }
        }
        return list;
    }

    private static PluginDescriptionFile readDescription(InputStream in)
            throws IOException, InvalidDescriptionException {
        try {
            return new PluginDescriptionFile(in);
        } finally {
            in.close();
        }
    }

    /** Orders candidates so that each comes after those it (soft-)depends on; stable otherwise. */
    private static List<Candidate> sort(List<Candidate> candidates) {
        List<Candidate> left = new ArrayList<Candidate>(candidates);
        List<Candidate> sorted = new ArrayList<Candidate>();
        Set<String> placed = new LinkedHashSet<String>();
        while (!left.isEmpty()) {
            Candidate next = null;
            for (Candidate candidate : left) {
                boolean ready = true;
                List<String> wanted = new ArrayList<String>(candidate.description.getDepend());
                wanted.addAll(candidate.description.getSoftDepend());
                for (String name : wanted) {
                    if (!placed.contains(name) && contains(left, name) && !name.equals(
                            candidate.description.getName())) {
                        ready = false;
                    }
                }
                if (ready) {
                    next = candidate;
                    break;
                }
            }
            // When no candidate is ready, the first one left is placed anyway. A hard dependency
            // that is still missing then fails in checkLoadable with "Unknown dependency", where
            // Bukkit reports "circular dependency detected". loadbefore entries are not read here.
            if (next == null) {
                next = left.get(0);
            }
            left.remove(next);
            sorted.add(next);
            placed.add(next.description.getName());
        }
        return sorted;
    }

    private static boolean contains(List<Candidate> candidates, String name) {
        for (Candidate candidate : candidates) {
            if (candidate.description.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Null when the plug-in may be loaded, else why not. */
    private String checkLoadable(PluginDescriptionFile description) {
        synchronized (registryLock) {
            return checkLoadableLocked(description);
        }
    }

    private String checkLoadableLocked(PluginDescriptionFile description) {
        if (lookupNames.containsKey(description.getName())) {
            return "Ambiguous plugin name (a plugin with that name is loaded)";
        }
        for (String depend : description.getDepend()) {
            if (!lookupNames.containsKey(depend)) {
                return "Unknown dependency " + depend;
            }
        }
        return null;
    }

    private Plugin load(Candidate candidate) {
        String error = checkLoadable(candidate.description);
        if (error != null) {
            server.log("Could not load '" + candidate.description.getName() + "': " + error);
            return null;
        }
        try {
            return loadChecked(candidate);
        } catch (InvalidPluginException ex) {
            server.log("Could not load '" + candidate.description.getName() + "'", ex);
            return null;
        }
    }

    private Plugin loadChecked(Candidate candidate) throws InvalidPluginException {
        String name = candidate.description.getName();
        JavaPlugin plugin = loader.loadPlugin(candidate.description, new File(pluginsFolder(), name),
                candidate.file, candidate.loader, candidate.resources);
        synchronized (registryLock) {
            plugins.add(plugin);
            lookupNames.put(name, plugin);
        }
        // onLoad runs as each plug-in is loaded, before the next one is read. In CraftBukkit the
        // server calls onLoad only after the manager has loaded every plug-in.
        try {
            plugin.onLoad();
        } catch (Throwable ex) {
            server.log("Error initializing " + plugin.getDescription().getFullName(), ex);
        }
        return plugin;
    }

    // ---- registry

    @Override
    public Plugin getPlugin(String name) {
        synchronized (registryLock) {
            return lookupNames.get(name.replace(' ', '_'));
        }
    }

    @Override
    public Plugin[] getPlugins() {
        synchronized (registryLock) {
            return plugins.toArray(new Plugin[0]);
        }
    }

    /** Registers the plug-in's commands, then calls onEnable (errors are printed). */
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        if (plugin instanceof JavaPlugin) {
            for (PluginCommand command : ((JavaPlugin) plugin).getCommands()) {
                server.getCommandMap().register(plugin.getName(), command);
            }
        }
        server.log("Enabling " + plugin.getDescription().getFullName());
        try {
            loader.enablePlugin(plugin);
        } catch (Throwable ex) {
            server.log("Error occurred while enabling " + plugin.getDescription().getFullName()
                    + " (Is it up to date?)", ex);
        }
    }

    /** Calls onDisable (errors are printed), cancels the plug-in's tasks and unregisters its listeners. */
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        server.log("Disabling " + plugin.getDescription().getFullName());
        try {
            loader.disablePlugin(plugin);
        } catch (Throwable ex) {
            server.log("Error occurred while disabling " + plugin.getDescription().getFullName()
                    + " (Is it up to date?)", ex);
        }
        // Only tasks and listeners are released here; Bukkit's manager also unregisters the
        // plug-in's services and its plugin-messaging channels.
        server.getScheduler().cancelTasks(plugin);
        HandlerList.unregisterAll(plugin);
    }

    public void disablePlugins() {
        Plugin[] all = getPlugins();
        for (int i = all.length - 1; i >= 0; i--) {
            disablePlugin(all[i]);
        }
    }

    // ---- events

    @Override
    public void callEvent(Event event) {
        if (event.isAsynchronous()) {
            if (Thread.holdsLock(this)) {
                throw new IllegalStateException(event.getEventName()
                        + " cannot be triggered asynchronously from inside synchronized code.");
            }
            if (server.isPrimaryThread()) {
                throw new IllegalStateException(event.getEventName()
                        + " cannot be triggered asynchronously from primary server thread.");
            }
            fireEvent(event);
        } else {
            synchronized (this) {
                fireEvent(event);
            }
        }
        // The line is printed after the handlers ran and, for a synchronous event, after the lock
        // on this is released; Bukkit's manager prints nothing for events.
        printOwnEvent(event);
    }

    private void fireEvent(Event event) {
        for (RegisteredListener registration : event.getHandlers().getRegisteredListeners()) {
            if (!registration.getPlugin().isEnabled()) {
                continue;
            }
            try {
                registration.callEvent(event);
            } catch (Throwable ex) {
                // Bukkit logs the exception as caught; here the cause inside an EventException is
                // logged in its place.
                Throwable cause = ex instanceof EventException && ex.getCause() != null ? ex.getCause() : ex;
                server.log("Could not pass event " + event.getEventName() + " to "
                        + registration.getPlugin().getDescription().getFullName(), cause);
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        }
        Set<Method> methods = new LinkedHashSet<Method>();
        try {
            methods.addAll(Arrays.asList(listener.getClass().getMethods()));
            methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        } catch (NoClassDefFoundError ex) {
            server.log("Plugin " + plugin.getDescription().getFullName() + " has failed to register events for "
                    + listener.getClass() + " because " + ex.getMessage() + " does not exist.");
            return;
        }
        for (final Method method : methods) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.isBridge() || method.isSynthetic()) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            // Static handler methods are refused here as invalid signatures; Bukkit registers
            // them.
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])
                    || Modifier.isStatic(method.getModifiers())) {
                server.log(plugin.getDescription().getFullName()
                        + " attempted to register an invalid EventHandler method signature \""
                        + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            final Class<? extends Event> eventClass = params[0].asSubclass(Event.class);
            method.setAccessible(true);
            EventExecutor executor = new EventExecutor() {
                @Override
                public void execute(Listener target, Event event) throws EventException {
                    if (!eventClass.isAssignableFrom(event.getClass())) {
                        return;
                    }
                    try {
                        method.invoke(target, event);
                    } catch (InvocationTargetException ex) {
                        throw new EventException(ex.getCause());
                    } catch (Throwable ex) {
                        throw new EventException(ex);
                    }
                }
            };
            getEventListeners(eventClass).register(new RegisteredListener(listener, executor, handler.priority(),
                    plugin, handler.ignoreCancelled()));
        }
    }

    /** The HandlerList from the static getHandlerList() of the event class or its nearest superclass. */
    private static HandlerList getEventListeners(Class<? extends Event> type) {
        Class<?> clazz = type;
        while (clazz != null && clazz != Event.class && Event.class.isAssignableFrom(clazz)) {
            try {
                Method method = clazz.getDeclaredMethod("getHandlerList");
                if (Modifier.isStatic(method.getModifiers())) {
                    method.setAccessible(true);
                    return (HandlerList) method.invoke(null);
                }
            } catch (NoSuchMethodException ex) {
                // try the superclass
            } catch (ReflectiveOperationException ex) {
                throw new IllegalPluginAccessException("Cannot get the handler list of " + type.getName()
                        + ": " + ex);
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalPluginAccessException("Unable to find handler list for event " + type.getName()
                + ". Static getHandlerList method required!");
    }

    /**
     * The gadgets plug-in's own events (the hand-offs a lobby plug-in listens to) are printed after their
     * handlers ran, as {@code [server] event <Name> <getter>=<value>...}: players by name, items by type,
     * objects with a getId() by their id; other values are left out.
     */
    private void printOwnEvent(Event event) {
        Class<?> type = event.getClass();
        if (!type.getName().startsWith("ixririo.plugins.forine.gadgets.bukkit.events.")) {
            return;
        }
        List<Method> getters = new ArrayList<Method>();
        for (Method method : type.getDeclaredMethods()) {
            if (method.getName().startsWith("get") && method.getParameterTypes().length == 0
                    && !Modifier.isStatic(method.getModifiers()) && !method.getName().equals("getHandlers")) {
                getters.add(method);
            }
        }
        getters.sort((a, b) -> a.getName().compareTo(b.getName()));
        StringBuilder line = new StringBuilder("[server] event ").append(type.getSimpleName());
        for (Method getter : getters) {
            try {
                Object value = getter.invoke(event);
                String text = value instanceof org.bukkit.entity.Player ? ((org.bukkit.entity.Player) value).getName()
                        : value instanceof org.bukkit.inventory.ItemStack
                        ? ((org.bukkit.inventory.ItemStack) value).getType().name()
                        : value == null || value instanceof String || value instanceof Enum ? String.valueOf(value)
                        : String.valueOf(value.getClass().getMethod("getId").invoke(value));
                String name = getter.getName().substring(3);
                line.append(' ').append(Character.toLowerCase(name.charAt(0))).append(name.substring(1))
                        .append('=').append(text);
            } catch (ReflectiveOperationException ex) {
                // a value without an id is left out
            }
        }
        server.print(line.toString());
    }
}
