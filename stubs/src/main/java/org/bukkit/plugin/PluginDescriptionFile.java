/** Stand-in for the Bukkit 1.9 API: the contents of a plugin.yml. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * Reads name, main, version (all three required), authors/author, depend, softdepend and
 * commands (each a map with description, usage, aliases).
 */
public final class PluginDescriptionFile {

    private String name;
    private String main;
    private String version;
    private List<String> authors = new ArrayList<String>();
    private List<String> depend = new ArrayList<String>();
    private List<String> softDepend = new ArrayList<String>();
    private Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();

    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        this(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    public PluginDescriptionFile(Reader reader) throws InvalidDescriptionException {
        Object data;
        try {
            data = new Yaml(new SafeConstructor(new LoaderOptions())).load(reader);
        } catch (RuntimeException ex) {
            throw new InvalidDescriptionException(ex, "plugin.yml is not valid YAML");
        }
        if (!(data instanceof Map)) {
            throw new InvalidDescriptionException("plugin.yml is not a map");
        }
        load((Map<?, ?>) data);
    }

    /**
     * Bukkit also reads further keys such as description, website, load, prefix and permissions,
     * which this stub ignores.
     */
    private void load(Map<?, ?> map) throws InvalidDescriptionException {
        name = required(map, "name");
        if (!name.matches("^[A-Za-z0-9 _.-]+$")) {
            throw new InvalidDescriptionException("name '" + name + "' contains invalid characters.");
        }
        name = name.replace(' ', '_');
        // Bukkit rejects a main class inside the org.bukkit package; this stub does not.
        main = required(map, "main");
        version = required(map, "version");
        if (map.get("author") != null) {
            authors.add(map.get("author").toString());
        }
        // A lone value becomes a one-element list here and spaces are kept, while Bukkit rejects a
        // non-list authors, depend or softdepend and turns spaces in plug-in names into
        // underscores.
        authors.addAll(stringList(map.get("authors")));
        depend = stringList(map.get("depend"));
        softDepend = stringList(map.get("softdepend"));
        Object cmds = map.get("commands");
        if (cmds instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) cmds).entrySet()) {
                Map<String, Object> properties = new LinkedHashMap<String, Object>();
                if (entry.getValue() instanceof Map) {
                    for (Map.Entry<?, ?> property : ((Map<?, ?>) entry.getValue()).entrySet()) {
                        properties.put(property.getKey().toString(), property.getValue());
                    }
                }
                commands.put(entry.getKey().toString(), properties);
            }
        } else if (cmds != null) {
            throw new InvalidDescriptionException("commands are of wrong type");
        }
    }

    private static String required(Map<?, ?> map, String key) throws InvalidDescriptionException {
        Object value = map.get(key);
        if (value == null) {
            throw new InvalidDescriptionException(key + " is not defined");
        }
        return value.toString();
    }

    private static List<String> stringList(Object value) {
        List<String> list = new ArrayList<String>();
        if (value instanceof Iterable) {
            for (Object o : (Iterable<?>) value) {
                list.add(o.toString());
            }
        } else if (value != null) {
            list.add(value.toString());
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public List<String> getDepend() {
        return Collections.unmodifiableList(depend);
    }

    public List<String> getSoftDepend() {
        return Collections.unmodifiableList(softDepend);
    }

    /** Command name to its properties (description, usage, aliases as a list or a string). */
    public Map<String, Map<String, Object>> getCommands() {
        return Collections.unmodifiableMap(commands);
    }

    /** "name vversion". */
    public String getFullName() {
        return name + " v" + version;
    }
}
