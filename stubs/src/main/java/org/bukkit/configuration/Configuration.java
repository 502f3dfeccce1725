/** Stand-in for the Bukkit 1.9 API: a root section that may have a defaults configuration. */
package org.bukkit.configuration;

import java.util.Map;

public interface Configuration extends ConfigurationSection {

    @Override
    void addDefault(String path, Object value);

    void addDefaults(Map<String, Object> defaults);

    void addDefaults(Configuration defaults);

    void setDefaults(Configuration defaults);

    Configuration getDefaults();
}
