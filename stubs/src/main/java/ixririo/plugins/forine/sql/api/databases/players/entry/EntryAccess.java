// Stand-in for the ForineSQL sibling plug-in: internal bridge to an entry's protected members.
package ixririo.plugins.forine.sql.api.databases.players.entry;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

/**
 * The databases live in another package, so they fill entries through here.
 */
public final class EntryAccess {

    private EntryAccess() {
    }

    public static void create(AbstractPlayerDataEntry entry, UUID uuid, String name) {
        entry.uuid = uuid;
        entry.name = name;
        entry.createPlayerData(uuid);
    }

    public static void load(AbstractPlayerDataEntry entry, UUID uuid, String name, ResultSet set) throws SQLException {
        entry.uuid = uuid;
        entry.name = name;
        entry.loadPlayerData(set);
    }

}
