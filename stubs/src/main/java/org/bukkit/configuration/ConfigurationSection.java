/** Stand-in for the Bukkit 1.9 API: a map of values addressed by "a.b.c" paths. */
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

/**
 * Getters without a default fall back to the root's defaults (see {@link Configuration#setDefaults}).
 */
public interface ConfigurationSection {

    /** Keys of this section; with deep, also the keys of nested sections as paths. */
    Set<String> getKeys(boolean deep);

    /** Values of this section; with deep, also the values of nested sections by path. */
    Map<String, Object> getValues(boolean deep);

    String getCurrentPath();

    Configuration getRoot();

    Object get(String path);

    Object get(String path, Object def);

    /** Sets a value (null removes it); nested sections are created along the path. */
    void set(String path, Object value);

    ConfigurationSection createSection(String path);

    ConfigurationSection createSection(String path, Map<?, ?> map);

    String getString(String path, String def);

    double getDouble(String path, double def);

    ConfigurationSection getConfigurationSection(String path);

    boolean isConfigurationSection(String path);
}
