// Stand-in for the ForineSQL sibling plug-in: connection settings and the async saver behind its API.
package ixririo.plugins.forine.sql.bukkit;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import ixririo.plugins.forine.sql.api.databases.players.PlayerDatabase;

/**
 * Reads url, user and password from plugins/ForineSQL/config.yml (written with the defaults when
 * absent); the environment variables FORINE_DB_URL, FORINE_DB_USER and FORINE_DB_PASSWORD win over
 * both. Without the plug-in enabled the API still connects, with the defaults.
 */
public class ForineSQL extends JavaPlugin {

    private static final String[][] SETTINGS = {
            {"url", "FORINE_DB_URL", "jdbc:mariadb://localhost:3306/forine"},
            {"user", "FORINE_DB_USER", "forine"},
            {"password", "FORINE_DB_PASSWORD", "forine"},
    };

    private static volatile ForineSQL instance;

    @Override
    public void onEnable() {
        if (!new File(getDataFolder(), "config.yml").exists()) {
            for (String[] setting : SETTINGS) {
                getConfig().set(setting[0], setting[2]);
            }
            saveConfig();
        }
        instance = this;
    }

    @Override
    public void onDisable() {
        // Saves still waiting for their thread are written now, before the server goes.
        PlayerDatabase.flushAll();
        instance = null;
    }

    public static ForineSQL getInstance() {
        return instance;
    }

    private static String setting(String[] setting) {
        String env = System.getenv(setting[1]);
        if (env != null) {
            return env;
        }
        ForineSQL plugin = instance;
        return plugin != null ? plugin.getConfig().getString(setting[0], setting[2]) : setting[2];
    }

    /**
     * A new JDBC connection with the current settings.
     */
    public static Connection openConnection() throws SQLException {
        try {
            // Registers the driver even when this class loader is not the one DriverManager scans.
            Class.forName("org.mariadb.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            throw new SQLException("No MariaDB driver on the class path", e);
        }
        return DriverManager.getConnection(setting(SETTINGS[0]), setting(SETTINGS[1]), setting(SETTINGS[2]));
    }

    /**
     * On the server's async pool while the plug-in is enabled (so the console's `wait` sees it),
     * else on a thread of its own.
     */
    public static void runAsync(Runnable task) {
        ForineSQL plugin = instance;
        if (plugin != null && plugin.isEnabled()) {
            Bukkit.getScheduler().runTaskAsynchronously(plugin, task);
        } else {
            new Thread(task, "ForineSQL save").start();
        }
    }

}
