/** Stand-in for the Bukkit 1.9 API: a FileConfiguration in YAML (snakeyaml, safe constructor). */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        // Indent is fixed at 2 in this stub, while Bukkit takes it from options().indent().
        options.setIndent(2);
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setAllowUnicode(true);
        return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(options), options);
    }

    @Override
    public String saveToString() {
        // No header is written here, unlike Bukkit, which puts the options' header comment before
        // the dump.
        String dump = yaml().dump(toMap(this));
        return "{}\n".equals(dump) ? "" : dump;
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> entry : section.getValues(false).entrySet()) {
            Object value = entry.getValue();
            result.put(entry.getKey(), value instanceof ConfigurationSection
                    ? toMap((ConfigurationSection) value) : value);
        }
        return result;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        if (contents == null) {
            throw new IllegalArgumentException("Contents cannot be null");
        }
        Object input;
        try {
            input = yaml().load(contents);
        } catch (YAMLException ex) {
            throw new InvalidConfigurationException(ex);
        } catch (ClassCastException ex) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        map.clear();
        if (input == null) {
            return;
        }
        if (!(input instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) input).entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map) {
                createSection(key, (Map<?, ?>) entry.getValue());
            } else {
                set(key, entry.getValue());
            }
        }
    }

    /** Loads a file; a missing or unreadable file gives an empty configuration (the error is logged). */
    public static YamlConfiguration loadConfiguration(File file) {
        if (file == null) {
            throw new IllegalArgumentException("File cannot be null");
        }
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ex) {
            // absent: empty
        } catch (IOException ex) {
            log("Cannot load " + file, ex);
        } catch (InvalidConfigurationException ex) {
            log("Cannot load " + file, ex);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        if (reader == null) {
            throw new IllegalArgumentException("Stream cannot be null");
        }
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (IOException ex) {
            log("Cannot load configuration from stream", ex);
        } catch (InvalidConfigurationException ex) {
            log("Cannot load configuration from stream", ex);
        }
        return config;
    }

    private static void log(String message, Throwable ex) {
        // With no server set, this stub prints to standard error, where Bukkit's getLogger() would
        // fail on the null server.
        if (Bukkit.getServer() != null) {
            Bukkit.getLogger().log(java.util.logging.Level.SEVERE, message, ex);
        } else {
            System.err.println(message);
            ex.printStackTrace();
        }
    }
}
