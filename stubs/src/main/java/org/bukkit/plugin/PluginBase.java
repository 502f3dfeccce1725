/** Stand-in for the Bukkit 1.9 API: plug-ins are equal when their names are. */
package org.bukkit.plugin;

public abstract class PluginBase implements Plugin {

    @Override
    public final int hashCode() {
        return getName().hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Plugin)) {
            return false;
        }
        return getName().equals(((Plugin) obj).getName());
    }

    @Override
    public final String getName() {
        return getDescription().getName();
    }
}
