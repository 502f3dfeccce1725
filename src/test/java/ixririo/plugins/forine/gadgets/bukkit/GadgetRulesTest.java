/*
 * Places gadgets as an op who holds a stick and right-clicks air, using the shared TestServer
 * console, then checks the blocks, entities, armour, inventory and chat text that come back. Each
 * test uses its own x and z, so counts near one player leave out other tests.
 * GadgetStorage.PLACED_BLOCKS is also read directly, to check that structures release the blocks
 * they claimed.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;

/**
 * Rules the block-changing and listener-driven gadgets rest on: refusal leaves the world alone, step
 * and throw listeners, what a structure or a tail puts back, and blocks that float then land.
 */
class GadgetRulesTest {

	private final TestServer s = TestServer.get();

	/** A fresh op at x 64 z, facing +z, with a stick and this gadget set; returns the name. */
	private String op(String gadget, int x, int z) {
		String p = TestServer.name("R");
		// op lets "g gad" pick the gadget; the two trailing zeros of tp are yaw and pitch, which
		// give the +z facing.
		s.run("join " + p, "op " + p, "give " + p + " STICK", "hold " + p + " 0",
				"cmd " + p + " g gad " + gadget, "tp " + p + " " + x + " 64 " + z + " 0 0");
		return p;
	}

	@Test
	void portalRefusesAFullSpotThenTeleportsOnStepAndGoes() {
		String p = op("portal", 200, 200);
		// The stone sits in the portal's area, and after the refusal it is the only changed block.
		String out = s.run("setblock 201 64 203 STONE", "rclick " + p + " air", "blocks " + p + " 4");
		assertTrue(out.contains("§cТут нельзя поставить портал: §7недостаточно места"), out);
		assertTrue(out.contains("1 changed"), out);
		out = s.run("setblock 201 64 203 AIR", "rclick " + p + " air", "blocks " + p + " 4");
		// Once the spot is clear, the portal changes 9 blocks.
		assertTrue(out.contains("200, 64, 202: ENDER_PORTAL") && out.contains("9 changed"), out);
		out = s.run("move " + p + " 200.5 64 202.5", "entities " + p + " 0");
		// The player is no longer listed at the spot they stepped on, which shows the step
		// teleported them.
		assertFalse(out.contains("of 200.5, 64, 202.5"), out);
		// After 400 ticks the portal is gone and no block stays changed.
		out = s.run("tick 400", "tp " + p + " 200 64 200", "blocks " + p + " 4");
		assertTrue(out.contains("0 changed"), out);
	}

	@Test
	void coloredTailColoursEachStepAndPutsBackWhatWasThere() {
		String p = op("coloredtail", 300, 300);
		// Wool with data 3 under the step must come back after the tail fades.
		String out = s.run("setblock 300 63 301 WOOL:3", "rclick " + p + " air", "move " + p + " 300.5 64 301.5",
				"blocks " + p + " 4");
		// The coloured blocks take different clay data values, 14 and 1.
		assertTrue(out.contains("300, 63, 301: STAINED_CLAY:14") && out.contains("300, 63, 303: STAINED_CLAY:1"), out);
		out = s.run("tick 320", "blocks " + p + " 4");
		// After 320 ticks the only changed block is the placed wool, and it is wool again.
		assertTrue(out.contains("1 changed") && out.contains("300, 63, 301: WOOL:3"), out);
	}

	@Test
	void gravityLiftsBlocksThatLandAgain() {
		String p = op("gravity", 400, 400);
		String out = s.run("rclick " + p + " air", "tick 100", "blocks " + p + " 6", "entities " + p + " 12");
		// After 100 ticks some blocks are air and their falling blocks are in flight.
		assertTrue(out.contains(": AIR") && out.contains("FALLING_BLOCK"), out);
		out = s.run("tick 500", "blocks " + p + " 6", "entities " + p + " 60");
		// By 600 ticks every block has landed back, so nothing is changed and no falling block is
		// left.
		assertTrue(out.contains("0 changed") && !out.contains("FALLING_BLOCK"), out);
	}

	@Test
	void coinInTheFountainMakesAWishAndTakesItDown() {
		String p = op("fountan", 500, 500);
		// The coin goes to slot 4; a pitch of 25 makes the player look down before throwing it.
		String out = s.run("rclick " + p + " air", "hold " + p + " 4", "move " + p + " 500.5 64 500.5 0 25",
				"rclick " + p + " air", "tick 30", "inv " + p);
		// The wish message shows and the nugget has left the inventory.
		assertTrue(out.contains("§aВаше желание обязательно сбудется!") && !out.contains("GOLD_NUGGET"), out);
		out = s.run("tick 45", "blocks " + p + " 5");
		assertTrue(out.contains("0 changed"), out);
	}

	@Test
	void fountainGivesSlotFourBackWhenTheCoinIsNotThrown() {
		String p = op("fountan", 550, 500);
		// With the stick in slot 0, these gives put the diamonds in slot 4, the slot the coin
		// takes over.
		s.run("give " + p + " DIRT", "give " + p + " SAND", "give " + p + " STONE", "give " + p + " DIAMOND 5");
		assertTrue(s.run("rclick " + p + " air", "inv " + p).contains("slot 4: GOLD_NUGGET"));
		String out = s.run("tick 301", "inv " + p);
		// 301 ticks without a throw take the coin back and return the five diamonds.
		assertTrue(out.contains("slot 4: DIAMOND x5") && !out.contains("GOLD_NUGGET"), out);
	}

	@Test
	void scarecrowLendsAPumpkinAndGivesTheHelmetBack() {
		String p = op("scarecrow", 600, 600);
		String q = op("scarecrow", 600, 610);
		// q wears a banner as a helmet; p places the scarecrow.
		s.run("cmd " + q + " g ban BANNER_1", "rclick " + p + " air");
		// Moving q near the scarecrow swaps the helmet for the pumpkin.
		String out = s.run("move " + q + " 600.5 64 603.5", "armor " + q);
		assertTrue(out.contains("helmet: PUMPKIN x1 \"§eТыква от пугала\""), out);
		out = s.run("move " + q + " 600.5 64 610.5", "armor " + q);
		assertTrue(out.contains("helmet: BANNER"), out);
		// leaving with the pumpkin on gives the helmet back too
		Player player = Bukkit.getPlayerExact(q);
		s.run("move " + q + " 600.5 64 603.5", "quit " + q);
		assertEquals(Material.BANNER, player.getInventory().getHelmet().getType());
	}

	@Test
	void ninjaTakesTheArmourOffWhileHiddenAndPutsItBack() {
		String p = op("ninja", 650, 600);
		s.run("cmd " + p + " g ban BANNER_1");
		// Right-clicking hides the player and takes the armour off.
		assertTrue(s.run("rclick " + p + " air", "armor " + p).contains("helmet: empty"));
		// After 200 ticks the banner is back on.
		assertTrue(s.run("tick 200", "armor " + p).contains("helmet: BANNER"));
		// one who leaves while hidden leaves with the armour
		String q = op("ninja", 650, 620);
		Player player = Bukkit.getPlayerExact(q);
		s.run("cmd " + q + " g ban BANNER_1", "rclick " + q + " air", "quit " + q);
		assertEquals(Material.BANNER, player.getInventory().getHelmet().getType());
	}

	@Test
	void movesAndOwnersInAnotherWorldLeaveTrampolinesAndGhostsWorking() {
		s.run("rclick " + op("snowbatut", 800, 800) + " air");
		String q = op("ghosts", 850, 800);
		// The ghosts' owner goes to the world "other" and moves there, while a trampoline is still
		// placed in the first world.
		String out = s.run("rclick " + q + " air", "tp " + q + " 0.5 64 0.5 0 0 other",
				"move " + q + " 1.5 64 0.5", "tick 20", "entities " + q + " 6");
		assertTrue(out.contains("ARMOR_STAND") && !out.contains("Exception"), out);
	}

	@Test
	void witchShopThrowsAtWhoeverHitsTheWitchAndShulkersTargetOnlyPlayers() {
		String p = op("witchshop", 700, 700);
		s.run("rclick " + p + " air");
		String q = op("shulkers", 700, 706);
		String around = s.run("entities " + p + " 9");
		// (?s) lets .* cross lines, so the regex picks q's entity id out of the whole listing.
		String id = around.replaceAll("(?s).*#(\\d+) PLAYER " + q + ".*", "$1");
		String out = s.run("lclick " + p + " entity " + id, "tick 40", "potions " + p);
		// Hitting another player near the witch brings no potion.
		assertTrue(out.contains("potions] none"), out);
		String witch = around.replaceAll("(?s).*#(\\d+) WITCH.*", "$1");
		out = s.run("lclick " + p + " entity " + witch, "tick 40", "potions " + p);
		assertFalse(out.contains("potions] none"), out);
		out = s.run("rclick " + q + " air", "entities " + q + " 3");
		String shulker = out.replaceAll("(?s).*#(\\d+) SHULKER.*", "$1");
		// Pointing the shulker at the player is allowed, while pointing it at itself is cancelled.
		out = s.run("target " + shulker + " " + q, "target " + shulker + " " + shulker);
		assertTrue(out.contains("PLAYER\n") && out.contains("SHULKER: cancelled"), out);
	}

	@Test
	void structuresFreeTheirBlocksWhenTakenDown() {
		s.run("rclick " + op("icestatue", 900, 900) + " air", "rclick " + op("witchshop", 920, 900) + " air");
		// PLACED_BLOCKS is shared by all tests, so x >= 900 narrows the check to this test's two
		// structures.
		assertTrue(GadgetStorage.PLACED_BLOCKS.stream().anyMatch(b -> b.getX() >= 900));
		// 501 ticks outlast both structures, which then release their blocks.
		s.run("tick 501");
		assertFalse(GadgetStorage.PLACED_BLOCKS.stream().anyMatch(b -> b.getX() >= 900));
	}
}
