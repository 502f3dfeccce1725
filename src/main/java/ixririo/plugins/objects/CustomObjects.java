/*
 * Plugin main class that stores itself in a static field when enabled, so scheduler calls
 * elsewhere have a Plugin handle; setInstance can overwrite it.
 */
package ixririo.plugins.objects;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomObjects extends JavaPlugin {

    private static Plugin instance;

    @Override
    public void onEnable() {
        instance = this;
    }

    public static void setInstance(Plugin instance) {
        CustomObjects.instance = instance;
    }

    public static Plugin getInstance() {
        return instance;
    }

}
