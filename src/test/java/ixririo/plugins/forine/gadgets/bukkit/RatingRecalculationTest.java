/*
 * Checks the monthly rating rewards. A lastMonth file that differs from the current month, written
 * into the data folder before start, starts the check. The rating_life table is write-locked while
 * the server starts and the players get rows and ratings, so the check can only read it once
 * UNLOCK TABLES runs. The test then polls the file until it holds the current month and compares
 * each player's rewards with their rank.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import static ixririo.plugins.forine.gadgets.bukkit.TestServer.column;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** The monthly top-100 rewards, started by a lastMonth that is not the current month. */
class RatingRecalculationTest {

	@Test
	void aNewMonthRewardsTheTopHundredByRankAndDecemberIsMarkedDoneWithout() throws Exception {
		// last is the month after this one, so it never equals the current one; in March (2), last
		// is 3.
		int month = Calendar.getInstance().get(Calendar.MONTH), last = (month + 1) % 12;
		int[] ranks = {2, 3, 24, 25, 100};
		String[] names = new String[ranks.length];
		TestServer s;
		try (Connection con = TestServer.connect(); Statement st = con.createStatement()) {
			st.execute("DROP TABLE IF EXISTS rating_life");
			st.execute("CREATE TABLE rating_life (uuid VARCHAR(36), rating INT)");
			// The checker waits on the lock until the players have rows and ratings.
			st.execute("LOCK TABLES rating_life WRITE");
			// The callback writes last into lastMonth as a DataOutputStream int, read back with
			// readInt.
			s = TestServer.get("recalculateRating: true\nrecalculateTables: [rating_life]\nwings: {}\n", dir -> {
				try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, "lastMonth")))) {
					out.writeInt(last);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			});
			for (int i = 0; i < ranks.length; i++)
				s.run("join " + (names[i] = TestServer.name("R" + ranks[i])), "quit " + names[i]);
			PreparedStatement insert = con.prepareStatement("INSERT INTO rating_life VALUES (?, ?)");
			// Ranks 0 to 100 give 101 rows with rating 1000 - rank, so rank 0 rates highest. ranks
			// must be ascending, because i moves on only when the current rank matches.
			for (int rank = 0, i = 0; rank <= 100; rank++) {
				boolean player = i < ranks.length && ranks[i] == rank;
				insert.setString(1, player ? column(names[i++], "uuid") : UUID.randomUUID().toString());
				insert.setInt(2, 1000 - rank);
				insert.executeUpdate();
			}
			st.execute("UNLOCK TABLES");
		}
		File file = new File(s.dataFolder(), "lastMonth");
		// Polls every 100 ms, 50 times at most, about five seconds.
		for (int i = 0; i < 50 && readInt(file) != month; i++)
			Thread.sleep(100);
		s.run("wait");

		// December is marked done without rewards, so the checker goes on to January.
		assertEquals(month, readInt(file));
		// In December the ratings are left as they were, so the top rating stays 1000.
		if (month == Calendar.DECEMBER) {
			assertEquals("1000", max());
			return;
		}
		// In any other month every rating is 0 after the rewards.
		assertEquals("0", max());
		// Ranks below 3 get WINGS_3, below 25 SMOKE_RING, and the top 100 GREEN_TRAIL.
		for (int i = 0; i < ranks.length; i++) {
			String wings = column(names[i], "openedWings"), effects = column(names[i], "effects");
			assertEquals(ranks[i] < 3, wings.contains("WINGS_3"), names[i]);
			assertEquals(ranks[i] < 25, effects.contains("SMOKE_RING"), names[i]);
			assertEquals(ranks[i] < 100, effects.contains("GREEN_TRAIL"), names[i]);
		}
	}

	private static int readInt(File file) throws IOException {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			return in.readInt();
		}
	}

	private static String max() throws Exception {
		try (Connection con = TestServer.connect(); ResultSet set = con.createStatement().executeQuery("SELECT MAX(rating) FROM rating_life")) {
			set.next();
			return set.getString(1);
		}
	}

}
