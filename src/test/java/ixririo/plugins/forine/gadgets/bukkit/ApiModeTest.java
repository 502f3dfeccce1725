package ixririo.plugins.forine.gadgets.bukkit;

import static ixririo.plugins.forine.gadgets.bukkit.TestServer.column;
import static ixririo.plugins.forine.gadgets.bukkit.TestServer.name;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

/** API mode: only the level rewards and the pet-name sweep run. */
class ApiModeTest {

	static final TestServer S = TestServer.get("apiMode: true\nrecalculateRating: true\n");

	@Test
	void onlyLevelRewardsAndThePetSweepRun() {
		String p = name("Ap"), o = p + "x";
		S.run("join " + p, "join " + o, "wait");
		assertNull(column(p, "uuid"));
		S.run("level " + p + " 31", "wait");
		assertEquals("[BANNER_4]", column(p, "banners"));
		TestServer.sql("UPDATE gadgets SET hat='HAT_33' WHERE name=?", p);
		assertTrue(S.run("quit " + p, "join " + p, "armor " + p).contains("helmet: empty"));
		assertFalse(new File(S.dataFolder(), "lastMonth").exists());

		// The sweep keeps the pet of an online owner; with no quit handling the pet outlives its
		// owner until the sweep, though o's name starts with p's.
		String pet = "BAT \"§7Питомец §e" + p + "\"";
		assertTrue(S.run("op " + p, "cmd " + p + " g pet PET_41", "tick 100", "entities " + o).contains(pet));
		assertTrue(S.run("quit " + p, "entities " + o).contains(pet));
		assertFalse(S.run("tick 100", "entities " + o).contains(pet));
	}

}
