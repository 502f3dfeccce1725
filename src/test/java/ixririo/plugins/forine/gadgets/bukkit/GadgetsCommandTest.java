/*
 * Drives the gadgets command through the shared TestServer, whose run method takes console-style
 * script lines and returns their combined output, which each test searches for expected fragments.
 * A test has a player join and, through op, become an operator. It then sends "g" subcommands as
 * that player and follows them with probes such as armor, effects or blocks to see what the
 * command changed in the world. Every test takes its player's name from TestServer.name.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The operators' /gadgets (/g) command, typed by players on the console. */
class GadgetsCommandTest {

	/**
	 * One server instance, shared by every test in the class.
	 */
	private static final TestServer S = TestServer.get();

	/** A fresh player, joined and made an operator; returns "cmd <name> g ". */
	private static String op(String[] name) {
		// The name goes back through the one-element array because the return value is already the
		// command prefix; callers that need the player for probes keep the array.
		name[0] = TestServer.name("Gc");
		S.run("join " + name[0], "op " + name[0]);
		// The trailing space lets callers append the subcommand directly, so op(p) + "ban" gives
		// "cmd <name> g ban".
		return "cmd " + name[0] + " g ";
	}

	/**
	 * Each missing fragment fails with the fragment itself as the message, so a failure names what
	 * was absent from the output.
	 */
	private static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue(out.contains(part), part);
	}

	@Test
	void joinedPlayerGetsRefusalThenAsOpUsageAndInvalidOption() {
		String p = TestServer.name("Gc");
		// Before op, the bare command yields the refusal line.
		has(S.run("join " + p, "cmd " + p + " g"), "[" + p + "] §cонет");
		// After op, the bare command prints the usage line, and the unknown option "zzz" prints
		// the invalid-option line; both are checked in one combined output.
		has(S.run("op " + p, "cmd " + p + " g", "cmd " + p + " g zzz"),
				"[" + p + "] §a/g <ban|hat|suit|eff|gad|mor|mus|pet|spir> <id>",
				"[" + p + "] §cInvalid option. Enter /g to get list of options");
	}

	@Test
	void optionsWithoutIdListTheirIds() {
		String g = op(new String[1]);
		// An option without an id lists its ids; an unknown id ("suit nope", "gad nope") gives the
		// same list with the §c prefix instead of §a, and mor answers only with its unsupported
		// message.
		has(S.run(g + "ban", g + "hat", g + "suit", g + "suit nope", g + "eff", g + "gad", g + "mus", g + "pet",
				g + "spir", g + "mor", g + "gad nope"), "§a[BANNER_1,", "§a[HAT_1,", "§a[flash,", "§c[flash,", "§a[HEARTS,",
				"§aДоступные гаджеты: [paintball,", "§cДоступные гаджеты: [paintball,", "§a[RECORD_1,", "§a[PET_0,", "§a[SPIRIT_0,",
				"§cMORPHS ARE NOT SUPPORTED");
	}

	@Test
	void banHatAndSuitDressThePlayerAndUpdatesuitStartsTheSuit() {
		String[] p = new String[1];
		String g = op(p);
		has(S.run(g + "ban BANNER_4", "armor " + p[0]), "§aBanner set", "helmet: BANNER x1 \"§eЛиса\"");
		has(S.run(g + "hat HAT_33", "armor " + p[0]), "§aHat set", "helmet: SKULL_ITEM:3 x1 \"§eРыба-клоун\"");
		has(S.run(g + "suit fox"), "§aSuit given");
		for (int i = 0; i < 4; i++) // the four parts from the hotbar into the armour slots
			S.run("click " + p[0] + " " + (36 + i), "click " + p[0] + " " + (5 + i));
		has(S.run("armor " + p[0]), "helmet: SKULL_ITEM:3 x1 \"§eШлем костюма лисы\"", "\"§eБроня костюма лисы\"",
				"\"§eШтаны костюма лисы\"", "\"§eБотинки костюма лисы\"");
		// Moving the parts into the armour slots by clicks does not make sneaking draw hearts.
		assertFalse(S.run("sneak " + p[0] + " on", "tick 5", "effects " + p[0]).contains("particle HEART"));
		// Sneak off then on again is needed so that a fresh sneak-on follows updatesuit, which is
		// what then draws the heart particle.
		has(S.run(g + "updatesuit", "sneak " + p[0] + " off", "sneak " + p[0] + " on", "tick 5", "effects " + p[0]),
				"§aSuit status updated", "particle HEART");
	}

	@Test
	void effMusPetAndSpirStartTheirThings() {
		String[] p = new String[1];
		String g = op(p);
		has(S.run(g + "eff WHITE", g + "mus RECORD_4", g + "pet PET_41", g + "spir SPIRIT_1", "tick 5",
				"blocks " + p[0], "effects " + p[0]), "§aEffect set", "§aMusic spawned", "§aPet spawned",
				"§aSpirit spawned", ": JUKEBOX", "particle REDSTONE", "effect RECORD_PLAY");
		// The player is moved away and given 100 ticks, so the pet and spirit stand must have
		// followed to show up near the new spot.
		has(S.run("move " + p[0] + " 10 64 10", "tick 100", "entities " + p[0] + " 4"),
				"BAT \"§7Питомец §e" + p[0] + "\"", "ARMOR_STAND");
	}

	@Test
	void gadStoresTheGadgetAnOpActivatesWithAStick() {
		String[] p = new String[1];
		String g = op(p);
		has(S.run(g + "gad cookies"), "§aГаджет установлен на cookies");
		// The first right click with the stick uses the gadget; the second falls within its
		// cooldown and gets the wait message.
		has(S.run("give " + p[0] + " STICK", "rclick " + p[0], "rclick " + p[0]),
				"[" + p[0] + "] §cГаджет можно будет использовать через");
		// After deop, a right click no longer produces the cooldown message.
		assertFalse(S.run("deop " + p[0], "rclick " + p[0]).contains("через"));
	}

	@Test
	void configWritesTheRewardList() throws Exception {
		File dir = new File(".").getAbsoluteFile();
		// Names present before the command are kept so that only config-<digits>.txt files it
		// creates are read and then deleted.
		List<String> old = Arrays.asList(dir.list());
		String out = S.run(op(new String[1]) + "config"), text = "";
		for (File made : dir.listFiles((d, n) -> n.matches("config-\\d+\\.txt") && !old.contains(n))) {
			text += new String(Files.readAllBytes(made.toPath()), StandardCharsets.UTF_8);
			made.delete();
		}
		has(out, "§aConfig saved");
		has(text, "action: 'suit'", "data: 'pikachu_boots'");
	}

}
