/** Stand-in for the Bukkit 1.9 API: an in-memory root configuration. */
package org.bukkit.configuration;

/**
 * Lacks Bukkit's addDefault, addDefaults and options members.
 */
public class MemoryConfiguration extends MemorySection implements Configuration {

    protected Configuration defaults;

    public MemoryConfiguration() {
    }

    public void setDefaults(Configuration defaults) {
        if (defaults == null) {
            throw new IllegalArgumentException("Defaults may not be null");
        }
        this.defaults = defaults;
    }

    @Override
    public Configuration getDefaults() {
        return defaults;
    }
}
