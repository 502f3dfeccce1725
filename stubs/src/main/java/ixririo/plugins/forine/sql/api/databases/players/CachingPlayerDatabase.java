// Stand-in for the ForineSQL sibling plug-in's caching player database.
package ixririo.plugins.forine.sql.api.databases.players;

import java.sql.Connection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import ixririo.plugins.forine.sql.api.databases.players.entry.AbstractPlayerDataEntry;

/**
 * Keeps each loaded entry in memory, so repeated loads of the same player are map look-ups and
 * give the same object. Safe to call from any thread.
 */
public class CachingPlayerDatabase<T extends AbstractPlayerDataEntry> {

    private final PlayerDatabase<T> database;
    private final Map<UUID, T> cache = new ConcurrentHashMap<>();

    public CachingPlayerDatabase(Supplier<Connection> connection, Class<T> type) {
        this.database = new PlayerDatabase<>(connection, type);
    }

    public void createTableIfNotExists() {
        database.createTableIfNotExists();
    }

    /**
     * The cached entry; else the stored row; else a new entry from createPlayerData, inserted.
     * Null when the database fails.
     */
    public T loadPlayer(UUID uuid, String name) {
        T cached = cache.get(uuid);
        if (cached != null) {
            return cached;
        }
        return cache.computeIfAbsent(uuid, id -> {
            try {
                T entry = database.select(id, name);
                return entry != null ? entry : database.create(id, name);
            } catch (Exception e) {
                System.err.println("[ForineSQL] can't load " + name + " (" + id + ") from " + database.getTable() + ": " + e);
                return null;
            }
        });
    }

    /**
     * The underlying database, without the cache.
     */
    public PlayerDatabase<T> getDatabase() {
        return database;
    }

    public void savePlayerAsync(T entry) {
        database.saveAsync(entry);
    }

    /**
     * Forgets the player's cached entry; the next load reads the row again.
     */
    protected void evict(UUID uuid) {
        cache.remove(uuid);
    }

}
