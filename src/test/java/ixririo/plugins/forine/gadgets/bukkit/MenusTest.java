/*
 * Checks the hub and the menus it opens by driving a player through TestServer script lines: open
 * sets a level, moves the player to its own spot and clicks a hub entry. The tests then click
 * slots and read the menu, entities, armour, effects or database columns. Each test's player gets
 * x = spot * 1000, which keeps its blocks, entities and particles apart from other tests' players.
 * row writes a column while the player is offline so the next join loads that value. slot picks
 * one slot's line from the menu dump for assertions.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import static ixririo.plugins.forine.gadgets.bukkit.TestServer.column;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * The hub and every menu behind it (and MorphsGui), clicked as a player with the data the plug-in
 * loads from the database. Each player stands on its own spot so entities, blocks and particles
 * don't mix.
 */
class MenusTest {

	/**
	 * The server starts from the plug-in's own config.yml, read relative to the working directory
	 * and with a paintball drop added, which the locked-entries test reads back in slot 6.
	 */
	static final TestServer S = TestServer.get(config());
	/**
	 * Raised by each open call; the first call teleports to x 1000.5, the second to 2000.5.
	 */
	static int spot;

	static String config() {
		try {
			return new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8)
					.replace("drops: {}", "drops: {paintball: праздничного}");
		} catch (Exception e) {
			// A static field initializer cannot throw a checked exception, so the read failure is
			// wrapped.
			throw new IllegalStateException(e);
		}
	}

	static String run(String... lines) {
		return S.run(lines);
	}

	/** A fresh player on its own spot, at a level, with the hub open and then the entry in hubSlot. */
	static String open(String p, int level, int hubSlot) {
		// The level is set before the hub opens so the menu is drawn for that level; ++spot runs
		// first, so the spot is never reused within a run.
		run("join " + p, "wait", "level " + p + " " + level, "wait", "tp " + p + " " + (++spot * 1000) + ".5 64 0.5");
		// The wait before the click matters, since the hub draws no slots until the player's data
		// has loaded.
		return run("hub " + p, "wait", "click " + p + " " + hubSlot, "menu " + p);
	}

	/** A player's row written before the join that loads it. */
	static void row(String p, String column, String value) {
		// Join and quit create the row; the UPDATE then runs while the player is offline, so the
		// next join loads the new value. The column name is spliced into the SQL, while the value
		// is bound.
		run("join " + p, "wait", "quit " + p, "wait");
		TestServer.sql("UPDATE `gadgets` SET `" + column + "`=? WHERE `name`=?", value, p);
	}

	/** The menu line of one slot, or "". */
	static String slot(String menu, int slot) {
		// The trailing colon in the match keeps slot 1 from matching a "slot 10:" line.
		for (String line : menu.split("\n"))
			if (line.contains("menu] slot " + slot + ":"))
				return line;
		return "";
	}

	@Test
	void hubDrawsItsTenEntriesOnceLoadedAndClosesWhenDataCannotLoad() {
		String p = TestServer.name("Hub");
		run("join " + p, "wait");
		// Right after the hub opens, before the data has loaded, the menu has no slot lines.
		assertFalse(run("hub " + p, "menu " + p).contains("slot "));
		// Eleven pieces from splitting on "slot " mean ten slot lines.
		assertEquals(11, run("wait", "menu " + p).split("slot ").length);

		String q = TestServer.name("Bad");
		// A pets value of [NOPE] makes loading fail, so the hub reports the error and closes.
		row(q, "pets", "[NOPE]");
		String out = run("join " + q, "wait", "hub " + q, "wait", "menu " + q);
		assertTrue(out.contains("[" + q + "] §cНе удалось загрузить данные"));
		assertTrue(out.contains("[" + q + " menu] none open"));
	}

	@Test
	void gadgetChoiceIsSavedAnnouncedAndRemovedButRefusedDuringParkour() {
		String p = TestServer.name("Gad");
		// Level 90 unlocks the gadget in slot 10 of hub entry 9.
		open(p, 90, 9);
		String out = run("click " + p + " 10", "menu " + p, "wait");
		assertTrue(out.contains("event ForineGadgetSelectEvent gadget=cookies player=" + p));
		assertTrue(slot(out, 10).contains("§fВыбран"));
		assertEquals("cookies", column(p, "gadget"));
		// Slot 49 clears the choice; the event reports null and the column reads as the text
		// "null".
		assertTrue(run("click " + p + " 49", "wait").contains("event ForineGadgetSelectEvent gadget=null"));
		assertEquals("null", column(p, "gadget"));

		// In parkour the choice is refused, the menu closes and the column stays "null".
		out = run("parkour " + p + " on", "click " + p + " 10", "wait", "menu " + p);
		assertTrue(out.contains("§cНельзя выбрать гаджет во время паркура") && out.contains("none open"));
		assertEquals("null", column(p, "gadget"));
	}

	@Test
	void lockedEntriesNameTheRankElseTheLevelElseTheChest() {
		String p = TestServer.name("Lock");
		// At level 0 every entry is locked, so slots 5, 10, 6 and 7 show the rank, level,
		// configured-drop and default chest lines.
		String out = open(p, 0, 9);
		assertTrue(slot(out, 5).contains("§7Вам необходим статус §fVIP §7или выше"));
		assertTrue(slot(out, 10).contains("§7Вам необходим §f90 уровень"));
		assertTrue(slot(out, 6).contains("§7Выпадает из праздничного сундука удачи"));
		assertTrue(slot(out, 7).contains("§7Выпадает из классического сундука удачи"));
		// a ranked entry needs the permission only, never ownership
		out = run("perm " + p + " forine.vip true", "click " + p + " 49", "menu " + p);
		assertTrue(slot(out, 5).contains("§aКликните, чтобы выбрать"));
	}

	@Test
	void pagesTurnAndTheLastOneLeadsBack() {
		String p = TestServer.name("Page");
		open(p, 0, 13);
		// Slot 51 turns to the last page, where 47 goes back a page, 51 becomes the way back, 35
		// is the last filled slot and 36 is empty.
		String out = run("click " + p + " 51", "menu " + p);
		assertTrue(slot(out, 47).contains("Предыдущая страница") && slot(out, 51).contains("Назад"));
		assertTrue(slot(out, 35).contains("Недоступно") && slot(out, 36).isEmpty());
		out = run("click " + p + " 47", "menu " + p);
		assertTrue(slot(out, 47).contains("Назад") && slot(out, 51).contains("Следующая страница"));
		// After 47 went back a page, 51 moves forward again and then, on the last page, leaves for
		// the parent menu.
		assertTrue(run("click " + p + " 51", "click " + p + " 51", "menu " + p).contains("\"Разности\""));
		assertFalse(run("morphs " + p, "wait", "menu " + p).contains("Следующая страница"), "18 morphs fill one page");
	}

	@Test
	void spiritIsSpawnedSavedAndRemoved() {
		String p = TestServer.name("Spi");
		open(p, 70, 11);
		// Level 70 makes slot 1 choosable; the two ticks give the stand time to spawn.
		String out = run("click " + p + " 1", "wait", "tick 2", "entities " + p, "menu " + p);
		assertTrue(out.contains("ARMOR_STAND") && slot(out, 1).contains("§fВыбран"));
		assertEquals("SPIRIT_1", column(p, "spirit"));
		// Slot 49 removes the spirit and clears the column.
		assertFalse(run("click " + p + " 49", "wait", "entities " + p).contains("ARMOR_STAND"));
		assertEquals("null", column(p, "spirit"));
	}

	@Test
	void petIsSpawnedSavedAndRemoved() {
		String p = TestServer.name("Pet");
		open(p, 60, 13);
		String out = run("click " + p + " 40", "wait", "tick 2", "entities " + p);
		assertTrue(out.contains("BAT \"§7Питомец §e" + p + "\""));
		assertEquals("PET_41", column(p, "pet"));
		assertFalse(run("click " + p + " 49", "wait", "entities " + p).contains("BAT"));
		assertEquals("null", column(p, "pet"));
	}

	@Test
	void effectRunsIsSavedAndRemoved() {
		String p = TestServer.name("Eff");
		open(p, 200, 15);
		// Level 200 unlocks the POTION effect in slot 5.
		assertTrue(run("click " + p + " 5", "wait", "tick 2", "effects " + p).contains("particle SPELL_MOB"));
		assertEquals("POTION", column(p, "effect"));
		assertTrue(run("click " + p + " 49", "wait", "tick 2", "effects " + p).contains("none within"));
		assertEquals("null", column(p, "effect"));
	}

	@Test
	void suitPartsAreWornSavedAndRemovedAndAFullSuitWorks() {
		String p = TestServer.name("Suit");
		open(p, 30, 31);
		// The four clicks wear every fox part; sneaking in the full suit draws hearts.
		String out = run("click " + p + " 7", "click " + p + " 16", "click " + p + " 25", "click " + p + " 34", "wait",
				"sneak " + p + " on", "tick 2", "effects " + p, "sneak " + p + " off", "armor " + p);
		assertTrue(out.contains("particle HEART") && out.contains("boots: LEATHER_BOOTS"));
		assertEquals("fox:HELMET-fox:CHESTPLATE-fox:LEGGINGS-fox:BOOTS", column(p, "suit"));
		// Slot 38 takes the chestplate off, so the suit is no longer full: no particles, and the
		// column stores null for that part.
		out = run("click " + p + " 38", "wait", "sneak " + p + " on", "tick 2", "effects " + p, "armor " + p);
		assertTrue(out.contains("none within") && out.contains("chestplate: empty"));
		assertEquals("fox:HELMET-null:CHESTPLATE-fox:LEGGINGS-fox:BOOTS", column(p, "suit"));
		// Slot 41 turns the page forward, and that page shows slot 39 as the previous-page button.
		assertTrue(slot(run("click " + p + " 41", "menu " + p), 39).contains("Предыдущая страница"));
	}

	@Test
	void hatIsWornBreaksTheSuitAndIsBackAfterRejoin() {
		String p = TestServer.name("Hat");
		open(p, 40, 31);
		// After the fox suit is worn, clicks 40 and 17 lead to the page whose slot 35 is HAT_33.
		run("click " + p + " 7", "click " + p + " 16", "click " + p + " 25", "click " + p + " 34",
				"click " + p + " 40", "click " + p + " 17");
		String out = run("click " + p + " 35", "wait", "sneak " + p + " on", "tick 2", "effects " + p, "armor " + p);
		// The hat takes the helmet slot, so the suit stops drawing particles.
		assertTrue(out.contains("none within") && out.contains("helmet: SKULL_ITEM:3 x1 \"§eРыба-клоун\""));
		assertEquals("HAT_33", column(p, "hat"));
		assertTrue(run("quit " + p, "wait", "join " + p, "wait", "armor " + p).contains("helmet: SKULL_ITEM:3 x1 \"§eРыба-клоун\""));
	}

	@Test
	void bannerReplacesTheHatAndIsTakenOff() {
		String p = TestServer.name("Ban");
		open(p, 40, 17);
		// The clicks lead to the page whose slot 8 is BANNER_4.
		run("click " + p + " 35", "click " + p + " 47", "click " + p + " 27");
		assertTrue(run("click " + p + " 8", "wait", "armor " + p).contains("helmet: BANNER x1 \"§eЛиса\""));
		assertEquals("BANNER_4", column(p, "banner"));
		// Choosing the banner clears the stored hat.
		assertEquals("null", column(p, "hat"));
		assertTrue(run("click " + p + " 49", "wait", "armor " + p).contains("helmet: empty"));
		assertEquals("null", column(p, "banner"));
	}

	@Test
	void recordPlaysOnTheGroundOnlyAndTurnsOff() {
		String p = TestServer.name("Rec");
		String out = open(p, 20, 29);
		// At level 20 the record in slot 1 is still unavailable.
		assertTrue(slot(out, 1).contains("Недоступно"));
		out = run("click " + p + " 4", "blocks " + p, "menu " + p);
		assertTrue(out.contains("JUKEBOX") && slot(out, 4).contains("§fИграет"));
		// Slot 23 stops the music; within 21 ticks the jukebox block is gone and slot 4 is
		// clickable again.
		out = run("click " + p + " 23", "tick 21", "blocks " + p, "menu " + p);
		assertTrue(out.contains("0 changed") && slot(out, 4).contains("§aНажмите"));
		// Six blocks above the spot the player is off the ground, so placing the jukebox is
		// refused.
		assertTrue(run("tp " + p + " " + spot * 1000 + " 70 0", "click " + p + " 4").contains("§cСпуститесь на землю"));
		assertTrue(run("click " + p + " 21", "menu " + p).contains("\"Разности\""));
	}

	@Test
	void prefixColourIsSetSavedAnnouncedAndReset() {
		String p = TestServer.name("Pre");
		// Colours c and 9 are owned, so slot 1 shows its colour name and slot 2 stays unavailable.
		row(p, "prefixColors", "[c, 9]");
		String out = open(p, 0, 33);
		assertTrue(slot(out, 2).contains("Недоступно") && slot(out, 1).contains("§eКрасный"));
		out = run("click " + p + " 7", "wait", "menu " + p);
		assertTrue(out.contains("event ForinePrefixColorSetEvent color=9 player=" + p) && slot(out, 7).contains("§fВыбран"));
		assertEquals("9", column(p, "prefixColor"));
		// Slot 23 resets the colour; here the column is SQL NULL, unlike the columns read as the
		// text "null".
		assertTrue(run("click " + p + " 23", "wait").contains("event ForinePrefixColorSetEvent color=null"));
		assertEquals(null, column(p, "prefixColor"));
	}

	@Test
	void ratingItemsToggle() {
		String p = TestServer.name("Rat");
		row(p, "hats", "[HAT_91]");
		row(p, "effects", "[SMOKE_RING]");
		row(p, "openedWings", "[WINGS_3]");
		open(p, 0, 35);
		// The first pass turns on the hat, effect and wings from slots 0, 1 and 2; the second pass
		// turns them off again.
		String out = run("click " + p + " 0", "click " + p + " 1", "click " + p + " 2", "wait", "armor " + p);
		assertTrue(out.contains("helmet: SKULL_ITEM"));
		assertEquals("SMOKE_RING", column(p, "effect"));
		assertEquals("WINGS_3", column(p, "wings"));
		out = run("click " + p + " 0", "click " + p + " 1", "click " + p + " 2", "wait", "armor " + p);
		assertTrue(out.contains("helmet: empty"));
		assertEquals("null", column(p, "effect"));
		assertEquals(null, column(p, "wings"));
	}

	@Test
	void morphShowsTheHeadStandAndTurnsOff() {
		String p = TestServer.name("Mor"), o = TestServer.name("See");
		row(p, "morphs", "[FOX]");
		open(p, 0, 9);
		// o joins only as the viewer whose hidden list is checked.
		String out = run("join " + o, "morphs " + p, "wait", "menu " + p);
		// Slot 1 asks for a rank and slot 2 is not owned.
		assertTrue(slot(out, 1).contains("статус §fЛорд") && slot(out, 2).contains("Недоступно"));
		// Slot 4 starts the FOX morph: a stand named after p, invisibility on p, and p hidden from
		// o.
		out = run("click " + p + " 4", "wait", "tick 2", "entities " + p, "potions " + p, "hidden " + o);
		assertTrue(out.contains("event ForineMorphEvent entityName=" + p));
		assertTrue(out.contains("ARMOR_STAND \"" + p + "\"") && out.contains("INVISIBILITY"));
		assertTrue(out.contains("[" + o + " hidden] " + p));
		assertEquals("FOX", column(p, "morph"));
		// Slot 22 ends the morph, and every one of those traces disappears.
		out = run("click " + p + " 22", "wait", "tick 2", "entities " + p, "potions " + p, "hidden " + o);
		assertFalse(out.contains("ARMOR_STAND") || out.contains("INVISIBILITY") || out.contains("hidden] " + p));
		assertEquals("null", column(p, "morph"));
	}

}
