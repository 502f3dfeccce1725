/** Stand-in for the Bukkit 1.9 API: a root section that may have a defaults configuration. */
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {

    Configuration getDefaults();
}
