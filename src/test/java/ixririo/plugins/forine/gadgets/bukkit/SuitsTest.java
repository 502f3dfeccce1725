/*
 * Drives the suits end to end through the shared TestServer, sending console lines and checking
 * printed output, world entities and a stored database column. Each test uses its own generated
 * player name, so database rows start fresh. The tick counts sent between checks decide cooldowns
 * and re-dye timing, so the order of run calls matters.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.junit.jupiter.api.Test;

class SuitsTest {

	/**
	 * One server for the whole JVM, shared by every test here.
	 */
	private static final TestServer S = TestServer.get();

	/** Join, /g suit, move the four parts from hotbar slots 0-3 to the armour slots (raw 5-8), /g updatesuit. */
	private static void wear(String p, String suit) {
		S.run("join " + p, "op " + p, "cmd " + p + " g suit " + suit);
		for (int i = 0; i < 4; i++)
			S.run("click " + p + " " + (36 + i), "click " + p + " " + (5 + i));
		// Sent only after all four parts are placed.
		S.run("cmd " + p + " g updatesuit");
	}

	private static int tnt(String p) {
		// Sneaking off and then on gives a fresh sneak start even if the player already sneaked.
		// Limit -1 keeps a trailing empty piece, so "x PRIMED_TNT" splits into 2 pieces and counts
		// 1; without it the count would be 0.
		return S.run("sneak " + p + " off", "sneak " + p + " on", "entities " + p).split("PRIMED_TNT", -1).length - 1;
	}

	/** The line of the output that contains the text ("" if none). */
	private static String line(String out, String text) {
		for (String l : out.split("\n"))
			if (l.contains(text))
				return l;
		// Returning "" rather than null lets callers chain contains or endsWith without a null
		// check.
		return "";
	}

	@Test
	void fullSuitFiresItsAbilityOnItsTriggerWithItsCooldownUntilAPartIsOff() {
		String p = TestServer.name("Exp");
		wear(p, "exploder");
		assertEquals(1, tnt(p));
		assertEquals(1, tnt(p), "a second sneak within the 100-tick cooldown drops no TNT");
		// 101 ticks outlast the 100-tick cooldown by one.
		S.run("tick 101");
		assertEquals(1, tnt(p), "the first TNT has exploded and the cooldown is over");
		// Another 101 ticks clear the second TNT and the cooldown; then the boots move from raw
		// slot 8 to raw slot 40, hotbar slot 4.
		S.run("tick 101", "click " + p + " 8", "click " + p + " 40", "cmd " + p + " g updatesuit");
		assertEquals(0, tnt(p), "boots off: onUnwear");
	}

	@Test
	void druidWolvesAreTheWearersAndWearingAgainReplacesThem() {
		String p = TestServer.name("Dru");
		wear(p, "druid");
		// Applied a second time; exactly 6 wolves below shows the second pass replaced them
		// instead of adding more.
		S.run("cmd " + p + " g updatesuit");
		Player player = Bukkit.getPlayerExact(p);
		Collection<Wolf> wolves = player.getWorld().getEntitiesByClass(Wolf.class);
		assertEquals(6, wolves.size());
		assertTrue(wolves.stream().allMatch(w -> w.getOwner() == player));
		S.run("click " + p + " 8", "click " + p + " 40", "cmd " + p + " g updatesuit");
		assertTrue(player.getWorld().getEntitiesByClass(Wolf.class).isEmpty());
	}

	@Test
	void partsCountByTheirSuitNameNotTheirColourAndAForeignHelmetBreaksTheSuit() {
		String p = TestServer.name("Dis");
		wear(p, "disco");
		// Two armour snapshots taken 21 ticks apart must differ.
		S.run("tick 21", "cmd " + p + " g updatesuit");
		String dyed = S.run("armor " + p);
		S.run("tick 21");
		String again = S.run("armor " + p);
		assertNotEquals(dyed, again, "re-dyed parts still make the suit full, so it is re-dyed again");

		// 42 ticks would allow two more re-dyes if the suit still counted as full.
		S.run("cmd " + p + " g hat HAT_1", "cmd " + p + " g updatesuit", "tick 42");
		String hat = S.run("armor " + p);
		// Compared from "chestplate:" on, because the hat itself changed the helmet line.
		assertEquals(again.substring(again.indexOf("chestplate:")), hat.substring(hat.indexOf("chestplate:")),
				"a hat is no disco helmet: the suit is no longer full and no longer re-dyed");
		assertTrue(!line(hat, "helmet:").contains("Диско"));
	}

	@Test
	void lavaRingsBurnOnTopOfWallsButLeaveWhatStandsThere() {
		String p = TestServer.name("Lav");
		wear(p, "lavamonster");
		// the radius-2 ring meets two walls three blocks high: one with air on top, one with gold
		S.run("tp " + p + " 1000.5 64 0.5", "setblock 1002 67 0 STONE", "setblock 998 67 0 STONE",
				"setblock 998 68 0 GOLD_BLOCK");
		// Both stone blocks sit at y 67, so the cells checked are at y 68, just above each wall.
		String out = S.run("sneak " + p + " on", "tick 6", "blocks " + p + " 6");
		assertTrue(out.contains("1002, 68, 0: FIRE") && out.contains("998, 68, 0: GOLD_BLOCK"), out);
		// 30 ticks later the gold block is still there.
		assertTrue(S.run("tick 30", "blocks " + p + " 6").contains("998, 68, 0: GOLD_BLOCK"));
	}

	@Test
	void chosenPartsAreStoredAndReadBackIncludingAnEmptySlot() {
		String p = TestServer.name("Fox");
		S.run("join " + p, "level " + p + " 30", "wait", "hub " + p, "tick 1", "click " + p + " 31");
		// Slots 7, 16, 25 and 34 are nine apart, one per row of a nine-wide menu.
		S.run("click " + p + " 7", "click " + p + " 16", "click " + p + " 25", "click " + p + " 34");
		S.run("click " + p + " 37", "wait");
		// Parts are stored as name:TYPE joined by '-', helmet first, with the empty helmet written
		// as null.
		assertEquals("null:HELMET-fox:CHESTPLATE-fox:LEGGINGS-fox:BOOTS", TestServer.column(p, "suit"));

		// The quit and rejoin make the armour checked below whatever the join builds from the
		// stored value.
		String armor = S.run("quit " + p, "tick 1", "join " + p, "armor " + p);
		assertTrue(line(armor, "helmet:").endsWith("empty"));
		assertTrue(line(armor, "boots:").contains("Ботинки костюма лисы"));
		String menu = S.run("hub " + p, "tick 1", "click " + p + " 31", "menu " + p);
		assertTrue(line(menu, "slot 7:").contains("Кликните, чтобы выбрать"), "owned, not worn");
		assertTrue(line(menu, "slot 16:").contains("Выбран"), "owned and worn");
	}

}
