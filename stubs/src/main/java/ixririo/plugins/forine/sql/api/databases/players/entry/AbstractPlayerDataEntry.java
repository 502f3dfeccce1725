// Stand-in for the ForineSQL sibling plug-in's player data entry.
package ixririo.plugins.forine.sql.api.databases.players.entry;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

/**
 * One player's row. Subclasses keep their columns in fields annotated with the plug-in's
 * DataField; the databases set uuid and name before createPlayerData or loadPlayerData runs.
 */
public abstract class AbstractPlayerDataEntry {

    protected UUID uuid;
    protected String name;

    public AbstractPlayerDataEntry() {
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    /**
     * Fills a new entry that has no row yet.
     */
    protected abstract void createPlayerData(UUID player);

    /**
     * Reads the entry's columns from the current row.
     */
    protected abstract void loadPlayerData(ResultSet set) throws SQLException;

}
