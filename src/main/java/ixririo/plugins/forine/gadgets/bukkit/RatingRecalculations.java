/*
 * Runs a monthly rating reset that also hands out rewards. initScheduler reads the last handled
 * month from a four-byte file in the plugin data folder. It then starts a daemon thread that
 * checks the clock every second. When the month differs from the stored one, the thread calls
 * recalculate for each table listed under recalculateTables in the config. recalculate reads the
 * top 100 uuids by rating, sets every rating to zero, then grants cosmetics by rank through
 * GadgetsDatabase. The checker thread and saveLastMonth share the static lastRecalculatedMonth,
 * which is written to disk after each pass so a restart does not repeat that month.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import ixririo.plugins.commons.db.SQLConnection;
import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.EffectType;
import ixririo.plugins.forine.sql.api.SQLConnectionAPI;

public class RatingRecalculations {

	/**
	 * Calendar month values start at zero, so January is 0 and December is 11.
	 */
	private static final int FIELD = Calendar.MONTH;

	/**
	 * The month last handled, written only by the checker thread and kept on disk by
	 * saveLastMonth.
	 */
	private static int lastRecalculatedMonth;

	public static void initScheduler() {
		try (DataInputStream in = new DataInputStream(new FileInputStream(getLastMonthFile()))) {
			lastRecalculatedMonth = in.readInt();
		} catch (IOException e) {
			log("Failed to get last recalc month: " + e);

			// A missing or unreadable file ends up here. The current month then counts as already
			// handled, so the first reset waits for the next month change instead of running at
			// startup.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());

			lastRecalculatedMonth = calendar.get(FIELD);

			saveLastMonth();
		}

		log("Last recalc month = " + lastRecalculatedMonth);

		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		log("Current month = " + c.get(FIELD));

		// A month that changed while the server was down is caught on the first tick. For example,
		// a stored 3 with a current month of 4 recalculates at once.
		Thread checker = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ignored) {
					continue;
				}

				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date());

				if (calendar.get(FIELD) != lastRecalculatedMonth) {
					log("recalculating rating, current month = " + calendar.get(FIELD));

					// This runs before any table is touched. December is marked done without a
					// recalculation, so the checker goes on and January is recalculated.
					if (calendar.get(FIELD) >= 11) {
						log("December: no rewards set!");
						lastRecalculatedMonth = calendar.get(FIELD);
						saveLastMonth();
						continue;
					}

					List<String> tables = ForineGadgets.getInstance().getConfig().getStringList("recalculateTables");

					if (tables != null) {
						for (String table : tables) {
							try {
								recalculate(table);
							} catch (Exception ex) {
								log("Failed to recalculate table '" + table + "'");

								ex.printStackTrace();
							}
						}
					}

					// This is set and saved even when some tables failed, so a failed table waits
					// until the next month change.
					lastRecalculatedMonth = calendar.get(FIELD);

					saveLastMonth();

					log("recalculated, last recalc month = " + lastRecalculatedMonth);
				}
			}
		});
		// A daemon thread does not keep the JVM running at shutdown.
		checker.setDaemon(true);
		checker.start();
	}

	private static File getLastMonthFile() {
		return new File(ForineGadgets.getInstance().getDataFolder(), "lastMonth");
	}

	private static void saveLastMonth() {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(getLastMonthFile()))) {
			out.writeInt(lastRecalculatedMonth);
		} catch (IOException e) {
			log("Failed to write last recalc month: " + e);
		}
	}

	private static void recalculate(String table) {
		SQLConnectionAPI.waitForConnection(ForineGadgets.getInstance(), con -> {
			List<UUID> top = getTop100(con, table);

			if (top == null) {
				return;
			}

			// The top list is read before zeroing because zeroing would erase the order. If the
			// ratings could not be zeroed, no rewards are granted.
			if (!zeroRating(con, table)) {
				return;
			}

			for (int i = 0; i < top.size(); i++) {
				UUID id = top.get(i);

				// Players without a gadgets row come back null and get nothing.
				PlayerGadgets gadgets = GadgetsDatabase.getGadgets(id);
				if (gadgets != null) {
					// The rank is the list index from the descending query. Indexes 0–2 get
					// WINGS_3, SMOKE_RING and GREEN_TRAIL, indexes 3–24 get SMOKE_RING and
					// GREEN_TRAIL, and 25–99 get only GREEN_TRAIL.
					if (i < 3) {
						gadgets.getOpenedWings().add("WINGS_3");
					}
					if (i < 25) {
						gadgets.getEffects().add(EffectType.SMOKE_RING);
					}
					gadgets.getEffects().add(EffectType.GREEN_TRAIL);

					GadgetsDatabase.saveGadgets(gadgets);
				}
			}
		});
	}

	/**
	 * Returns an empty list for an empty table and null on an SQL error, which makes recalculate
	 * stop. Players with equal ratings keep whatever order the database returns.
	 */
	private static List<UUID> getTop100(SQLConnection con, String table) {
		String sql = "SELECT `uuid`, `rating` FROM `" + table + "` ORDER BY `rating` DESC LIMIT 100;";

		try (PreparedStatement s = con.getConnection().prepareStatement(sql);
			 ResultSet set = s.executeQuery()) {
			List<UUID> top = new ArrayList<>();

			while (set.next()) top.add(UUID.fromString(set.getString("uuid")));

			return top;
		} catch (SQLException e) {
			log("Failed to get top100 from table '" + table + "'");
			e.printStackTrace();

			return null;
		}
	}

	private static boolean zeroRating(SQLConnection con, String table) {
		String sql = "UPDATE `" + table + "` SET `rating`=0;";

		try (PreparedStatement s = con.getConnection().prepareStatement(sql)) {
			s.executeUpdate();

			return true;
		} catch (SQLException e) {
			log("Failed to zero rating in table '" + table + "'");
			e.printStackTrace();

			return false;
		}
	}

	/**
	 * All messages go to standard output with one shared prefix, so they can be found in the
	 * console.
	 */
	private static void log(String msg) {
		System.out.println("[rating-recalc] " + msg);
	}

}
