/*
 * Checks each cosmetic module on a TestServer set up without API mode or rating recalculation and
 * with a wings entry of its own. op makes an operator who triggers modules through "g" commands.
 * stored writes columns while the player is offline and joins again so they load. find asserts a
 * regex on a probe's output and returns its first group, for example an entity id that later
 * commands reuse. Each test uses its own x range, from 100 up to 800, so entities, blocks and
 * particles don't mix.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftMetaSkull;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import ixririo.plugins.forine.gadgets.bukkit.modules.armory.hats.HatType;

/**
 * Effects, pets, spirits, music, hats, banners and wings, each at its own x so
 * that what one test leaves doesn't show in another's look. WINGS_2 has its own scale and shift.
 */
class ModulesTest {

	/**
	 * WINGS_2 gets scale 0.3 and xzShift 1.2, which the wings test's positions depend on.
	 */
	private static final TestServer S = TestServer.get("apiMode: false\nrecalculateRating: false\nwings:\n"
			+ "  WINGS_2: {displayName: Большие крылья, scale: 0.3, xzShift: 1.2}\n");

	private static String run(String... lines) {
		return S.run(lines);
	}

	private static String op(String base) {
		String name = TestServer.name(base);
		run("join " + name, "op " + name);
		return name;
	}

	/** A new player whose row gets these columns (set while offline, e.g. "`hat`=?"), then joins again. */
	private static String stored(String base, String set, String... values) {
		String name = TestServer.name(base);
		run("join " + name, "quit " + name, "wait");
		// The values are copied into one longer Object array whose last slot takes the name:
		// values {"WINGS_2", "[WINGS_2]"} become {"WINGS_2", "[WINGS_2]", name}, matching the two
		// placeholders in set and then the WHERE one.
		Object[] params = Arrays.copyOf(values, values.length + 1, Object[].class);
		params[values.length] = name;
		TestServer.sql("UPDATE `gadgets` SET " + set + " WHERE `name`=?", params);
		run("join " + name);
		return name;
	}

	private static String find(String regex, String out) {
		Matcher m = Pattern.compile(regex).matcher(out);
		// The whole output is the failure message, so a miss shows what the probe actually
		// printed.
		assertTrue(m.find(), out);
		return m.group(1);
	}

	@Test
	void effectIsDrawnEveryTickUntilQuit() {
		String a = op("Ef"), b = TestServer.name("Eo");
		// b stands a block away to watch a's effect from outside.
		run("join " + b, "tp " + a + " 100.5 64 0.5", "tp " + b + " 101.5 64 0.5", "cmd " + a + " g eff HEARTS",
				"effects " + b);
		String out = run("tick 3", "effects " + b);
		// x3 after three ticks means the hearts are drawn once per tick.
		assertTrue(out.contains("particle HEART count 0 offset 0,0,0 extra 0 for " + b + " x3"), out);
		run("quit " + a, "effects " + b);
		assertFalse(run("tick 3", "effects " + b).contains("HEART"));
	}

	@Test
	void petFollowsItsOwnerUnharmedAndGoesOnQuit() {
		String a = op("Pe"), b = TestServer.name("Po");
		run("join " + b, "tp " + a + " 200.5 64 0.5", "tp " + b + " 200.5 64 0.5", "cmd " + a + " g pet PET_37");
		// PET_37 spawns as a baby donkey horse at full health; its entity id is captured for the
		// clicks below.
		String pet = find("#(\\d+) HORSE \"§7Питомец §e" + a + "\" at [^\\n]* health 20 baby DONKEY", run("tick 1",
				"entities " + a));
		// b hits the pet, then the owner moves 12 blocks away.
		run("lclick " + b + " entity " + pet, "move " + a + " 212.5 64 0.5");
		// 12 blocks away, then back near the owner (the follow goal starts at 4), still at full health
		find("#(" + pet + ") HORSE [^\\n]* health 20 ", run("tick 80", "entities " + a + " 5"));
		// A right click by another player is refused.
		assertTrue(run("rclick " + b + " entity " + pet).contains("[" + b + "] §c[Lumina] §6Питомцы могут быть"));
		run("quit " + a);
		assertFalse(run("entities " + b + " 40").contains("HORSE"));
	}

	@Test
	void petTypesSpawnAsTheirKind() {
		String a = op("Pt");
		run("tp " + a + " 300.5 64 0.5");
		for (String t : new String[] {"PET_66 SLIME size 2", "PET_30 ZOMBIE baby", "PET_31 PIG_ZOMBIE baby",
				"PET_13 SHEEP baby CYAN", "PET_79 HORSE HORSE"}) {
			// The limit of 3 keeps trailing attributes whole: "PET_13 SHEEP baby CYAN" gives
			// PET_13, SHEEP and "baby CYAN".
			String[] p = t.split(" ", 3);
			// \R requires the line to end right after the listed attributes.
			find("(" + p[1] + ") \"§7Питомец §e" + a + "\" at [^\\n]* health 20 " + p[2] + "\\R",
					run("cmd " + a + " g pet " + p[0], "entities " + a + " 4"));
		}
	}

	@Test
	void spiritStandKeepsBesideItsOwner() {
		String a = op("Sp"), b = TestServer.name("So");
		run("join " + b, "tp " + a + " 400.5 64 0.5 0 0", "tp " + b + " 400.5 64 0.5", "cmd " + a + " g spir SPIRIT_23");
		// Facing yaw 0 (+z), the stand is 1.0 behind on z, 0.7 to the side on x and 1.3 up: 400.5
		// + 0.7 = 401.2 and 0.5 - 1.0 = -0.5.
		String stand = find("#(\\d+) ARMOR_STAND at 401.2, 65.3, -0.5 health 20 invisible small helmet SKULL_ITEM:3 x1"
				+ " \\{texture", run("tick 1", "entities " + a + " 3"));
		// turned to -x: behind is +x, the side +z
		find("#(" + stand + ") ARMOR_STAND at 406.5, 65.3, 6.2 ", run("move " + a + " 405.5 64 5.5 90 0", "tick 1",
				"entities " + a + " 3"));
		assertTrue(run("rclick " + b + " entity " + stand).contains("[" + b + "] §c[Lumina] §6Духи могут быть"));
		run("quit " + a);
		assertFalse(run("entities " + b + " 20").contains("ARMOR_STAND"));
	}

	@Test
	void recordPlaysNearItsJukeboxForItsLength() {
		String a = op("Mu"), b = op("Mn"), c = TestServer.name("Mf");
		// b stands 20 blocks from the jukebox, c 30.
		run("join " + c, "tp " + a + " 500.5 64 0.5", "tp " + b + " 520.5 64 0.5", "tp " + c + " 530.5 64 0.5",
				"cmd " + a + " g mus RECORD_11");
		String out = run("tick 5", "blocks " + a, "effects " + a + " 40");
		assertTrue(out.contains("500, 64, 0: JUKEBOX") && out.contains("particle NOTE"), out);
		// heard within 25 blocks only
		assertTrue(out.contains("RECORD_PLAY data 2266 for " + b + " at") && !out.contains("2266 for " + c), out);
		// b is 20 blocks from a's jukebox, so b's own record is refused and no block is placed.
		assertTrue(run("cmd " + b + " g mus RECORD_2").contains("Рядом уже стоит музыкальный проигрыватель"));
		assertFalse(run("blocks " + b).contains("520, 64, 0"));
		// After 1300 ticks in all, a receives the stop packet with data 0.
		assertTrue(run("tick 1295", "effects " + a + " 40").contains("RECORD_PLAY data 0 for " + a));
		// Twenty ticks later the jukebox block is gone.
		assertFalse(run("tick 20", "blocks " + a).contains("JUKEBOX"));
	}

	@Test
	void anOldRecordsTimerLeavesANewerJukebox() {
		String a = op("Mo");
		// The second jukebox is placed 100 ticks after the first.
		run("tp " + a + " 560.5 64 0.5", "cmd " + a + " g mus RECORD_11", "tick 100", "tp " + a + " 562.5 64 0.5",
				"cmd " + a + " g mus RECORD_1");
		// 1350 ticks after the first record began, its timer has run out but the newer jukebox
		// still stands.
		assertTrue(run("tick 1250", "blocks " + a).contains("562, 64, 0: JUKEBOX"));
	}

	@Test
	void musicLeavesPlayersAndJukeboxesInAnotherWorldOut() {
		String a = op("Mw"), b = op("Mx"), c = TestServer.name("My");
		// b stands on the same coordinates, but in the world named other.
		run("tp " + a + " 580.5 64 0.5", "cmd " + a + " g mus RECORD_11", "tp " + b + " 580.5 64 0.5 0 0 other",
				"join " + c, "tp " + c + " 581.5 64 0.5");
		String out = run("tick 5", "effects " + a + " 40");
		assertTrue(out.contains("RECORD_PLAY data 2266 for " + c) && !out.contains("2266 for " + b), out);
		out = run("cmd " + b + " g mus RECORD_2", "blocks " + b);
		// b's jukebox goes onto the same coordinates in its own world, and no exception is
		// printed.
		assertTrue(out.contains("580, 64, 0: JUKEBOX") && !out.contains("Exception"), out);
	}

	@Test
	void jukeboxNeedsTheGroundAndFreeFeet() {
		String a = op("Mr");
		// A stone block at the player's feet blocks placement; six blocks up, the player is off
		// the ground.
		run("setblock 600 64 0 STONE", "tp " + a + " 600.5 64 0.5");
		assertTrue(run("cmd " + a + " g mus RECORD_1").contains("Здесь нельзя поставить проигрыватель"));
		run("tp " + a + " 600.5 70 0.5");
		assertTrue(run("cmd " + a + " g mus RECORD_1").contains("Спуститесь на землю"));
		assertFalse(run("blocks " + a + " 10").contains("JUKEBOX"));
	}

	@Test
	void hatsAndBannersAreWornAsHelmets() {
		String a = op("Ha");
		assertTrue(run("cmd " + a + " g hat HAT_100", "armor " + a).contains("helmet: SKULL_ITEM:3 x1 \"§eТыква Джек\" {texture}"));
		assertTrue(run("cmd " + a + " g hat HAT_129", "armor " + a).contains("helmet: SKULL_ITEM:3 x1 \"§eКтулху\" {texture}"));
		// every head's texture is one skin: base64 of the texture json
		for (HatType hat : HatType.values()) {
			// Icons are built with a null player; only skull metas that carry a texture are
			// checked.
			ItemMeta meta = hat.getIcon(null).getItemMeta();
			if (meta instanceof CraftMetaSkull && ((CraftMetaSkull) meta).getTexture() != null)
				assertTrue(new String(Base64.getDecoder().decode(((CraftMetaSkull) meta).getTexture()), StandardCharsets.UTF_8)
						.matches("\\{.*\"textures\":\\{\"SKIN\":\\{\"url\":\"http://textures\\.minecraft\\.net/texture/\\w+\"}}}"), hat.name());
		}
		// HAT_70 is a plain skull of data 2 with no texture, so the line ends right after the
		// name.
		assertTrue(run("cmd " + a + " g hat HAT_70", "armor " + a).contains("helmet: SKULL_ITEM:2 x1 \"§eГолова зомби\"\n"));
		assertTrue(run("cmd " + a + " g ban BANNER_4", "armor " + a).contains("helmet: BANNER x1 \"§eЛиса\" {nbt "
				+ "{BlockEntityTag:{Base:15,Patterns:[{Pattern:\"mr\",Color:0},"));
	}

	@Test
	void animatedHatShowsItsFrames() {
		// The regex captures the first skin id in the helmet's line.
		String a = stored("Hn", "`hat`=?", "HAT_91"), skin = "\"§eПарень\" \\{texture\\} \\{skin (\\w+)";
		String rest = find(skin, run("armor " + a));
		List<String> frames = new ArrayList<>();
		for (int i = 0; i < 220; i++) {
			String frame = find(skin, run("tick 1", "armor " + a));
			// Only changes are recorded, so consecutive equal frames collapse to one entry.
			if (!frame.equals(frames.isEmpty() ? null : frames.get(frames.size() - 1)))
				frames.add(frame);
		}
		// The \1 back-reference requires the order rest, A, B, A, rest: the animation goes out and
		// back through the same frame.
		Matcher m = Pattern.compile(rest + ",(\\w+),(\\w+),\\1," + rest).matcher(String.join(",", frames));
		assertTrue(m.find(), frames.toString());
		// The resting skin and the two frames must be three different skins.
		assertEquals(3, new HashSet<>(Arrays.asList(rest, m.group(1), m.group(2))).size());
	}

	@Test
	void wingsOfTheSetAreDrawnBehindAStandingPlayerAndInPartWhileMoving() {
		String a = stored("Wi", "`wings`=?, `openedWings`=?", "WINGS_2", "[WINGS_2]");
		run("tp " + a + " 800.5 64 0.5 0 0", "effects " + a);
		// the set's scale 0.3: 12 pixels from 1.8 to the side; its xzShift 1.2 behind
		String out = run("tick 5", "effects " + a);
		assertTrue(out.contains("] 42 within") && out.contains("REDSTONE") && out.contains("first at 798.85, 65.8, -1.03"), out);
		List<String> moving = new ArrayList<>();
		for (int i = 1; i <= 5; i++)
			moving.addAll(Arrays.asList("move " + a + " " + (800.5 + i / 5.0) + " 64 0.5 0 0", "tick 1"));
		run(moving.toArray(new String[0]));
		int part = Integer.parseInt(find("\\] (\\d+) within", run("effects " + a)));
		// While moving, only part of the 42 particles drawn when standing appears.
		assertTrue(part > 0 && part < 42, "" + part);
		// The wings menu shows the configured display name.
		assertTrue(run("hub " + a, "wait", "click " + a + " 35", "wait", "menu " + a).contains("\"§eБольшие крылья\""));
	}

}
