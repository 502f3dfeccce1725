/*
 * Wraps a cached player store of PlayerGadgets in static methods. setConnection must run first,
 * because it builds the store and creates its table. Until then, each getter or saver prints a
 * warning naming its caller and returns null or does nothing. Lookups go either through the cache
 * by uuid and name, or straight to the gadgets table by uuid, and saves go to savePlayerAsync.
 */
package ixririo.plugins.forine.gadgets.bukkit.data;

import java.util.UUID;

import lombok.NonNull;

import ixririo.plugins.commons.db.SQLConnection;
import ixririo.plugins.forine.sql.api.databases.players.CachingPlayerDatabase;
import ixririo.plugins.forine.sql.api.databases.players.impl.caching.BukkitCachingPlayerDatabase;

public class GadgetsDatabase {

	private static CachingPlayerDatabase<PlayerGadgets> database = null;

	public static void setConnection(@NonNull SQLConnection connection) {
		database = new BukkitCachingPlayerDatabase<>(connection.toWrappedConnection(), PlayerGadgets.class);

		database.createTableIfNotExists();
	}

	public static PlayerGadgets getGadgets(@NonNull UUID uuid, @NonNull String name) {
		if (database == null) {
			printWarningNullDatabase();
			return null;
		}

		return database.loadPlayer(uuid, name);
	}

	/**
	 * Looks up by uuid alone and skips the name-based cache load, for callers that only have the
	 * uuid, such as rating rewards.
	 */
	public static PlayerGadgets getGadgets(@NonNull UUID uuid) {
		if (database == null) {
			printWarningNullDatabase();
			return null;
		}

		return database.getDatabase().selectOne("SELECT * FROM `gadgets` WHERE `uuid`='" + uuid.toString() + "';");
	}

	public static void saveGadgets(@NonNull PlayerGadgets gadgets) {
		if (database == null) {
			printWarningNullDatabase();
			return;
		}

		database.savePlayerAsync(gadgets);
	}

	private static void printWarningNullDatabase() {
		// Element 1 of a new stack trace is the method that called this one, so the log names the
		// getter or saver that found no database.
		System.err.println("Gadgets Database is null @ " + new Exception().getStackTrace()[1]);
	}

}
