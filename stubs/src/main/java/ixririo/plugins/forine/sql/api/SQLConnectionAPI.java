// Stand-in for the ForineSQL sibling plug-in's connection API.
package ixririo.plugins.forine.sql.api;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;

import ixririo.plugins.commons.db.SQLConnection;
import ixririo.plugins.forine.sql.bukkit.ForineSQL;

/**
 * Hands a plug-in a connection wrapped in that plug-in's own commons SQLConnection, which lives in
 * the plug-in's jar: it is made by reflection through the plug-in's class loader with its
 * (java.sql.Connection) constructor. The generic signatures erase to Object and Consumer, so this
 * class never loads SQLConnection itself.
 */
public final class SQLConnectionAPI {

    private static final long RETRY_MILLIS = 5000;

    private SQLConnectionAPI() {
    }

    /**
     * A new connection; throws IllegalStateException when the database can't be reached.
     */
    @SuppressWarnings("unchecked")
    public static <C> C getConnection(Plugin plugin) {
        try {
            return (C) wrap(plugin, ForineSQL.openConnection());
        } catch (SQLException e) {
            throw new IllegalStateException("No database connection (is MariaDB running? see scripts/mariadb.sh): " + e, e);
        }
    }

    /**
     * Runs the callback with a new connection: on the calling thread when the database answers at
     * once, otherwise on a daemon thread that retries every 5 seconds.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void waitForConnection(Plugin plugin, Consumer<SQLConnection> callback) {
        Consumer raw = callback;
        try {
            raw.accept(wrap(plugin, ForineSQL.openConnection()));
            return;
        } catch (SQLException e) {
            System.err.println("[ForineSQL] no connection yet, retrying: " + e);
        }
        Thread retry = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(RETRY_MILLIS);
                    raw.accept(wrap(plugin, ForineSQL.openConnection()));
                    return;
                } catch (SQLException e) {
                    System.err.println("[ForineSQL] no connection yet, retrying: " + e);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "ForineSQL wait");
        retry.setDaemon(true);
        retry.start();
    }

    private static Object wrap(Plugin plugin, Connection connection) {
        try {
            Class<?> type = Class.forName("ixririo.plugins.commons.db.SQLConnection", true, plugin.getClass().getClassLoader());
            return type.getConstructor(Connection.class).newInstance(connection);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't make the SQLConnection of " + plugin.getClass().getName(), e);
        }
    }

}
