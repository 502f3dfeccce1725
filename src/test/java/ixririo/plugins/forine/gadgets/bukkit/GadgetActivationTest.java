/*
 * Drives gadgets through console lines on the shared TestServer and checks the command output, the
 * player's database row and shared static state. Each player's stored gadget is set by SQL between
 * a first join and a second, so the second join loads it. Each test stands at its own x, so the
 * block and entity queries of one test do not see another test's effects. After activating, the
 * tests advance ticks and inspect blocks, entities, effects and inventories.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

import ixririo.plugins.objects.objects.HitResult;
import ixririo.plugins.objects.objects.ProjectileTicker;
import ixririo.plugins.objects.objects.impl.CustomProjectile_v1_9_R2;

/**
 * Gadget.activate as a lobby plug-in calls it (the console line {@code activate}), and the rules the gadgets
 * rest on: the cooldown and its save, the admin paintball, paint that fades back, the hook's custom
 * projectile, listener-driven parts and clean-up after a gadget's time. Each test plays in its own spot.
 */
class GadgetActivationTest {

	private static final TestServer S = TestServer.get();

	/** A fresh player whose row names this gadget before they join (as the menu would have saved it), at x. */
	private static String player(String gadget, int x) {
		// The "ga" prefix goes to TestServer.name, which makes the player name from it.
		String name = TestServer.name("ga");
		// The first join and quit create the row, and wait lets pending work finish before the
		// UPDATE changes it.
		S.run("join " + name, "quit " + name, "wait");
		TestServer.sql("UPDATE `gadgets` SET `gadget`=? WHERE `name`=?", gadget, name);
		// The .5 coordinates put the player in the middle of a block.
		S.run("join " + name, "tp " + name + " " + x + ".5 64 0.5");
		return name;
	}

	private static int count(String text, String part) {
		// A limit of -1 keeps trailing empty pieces, so a match at the very end still counts. For
		// example, "a[x]b[x]" split on "[x]" gives 3 pieces, so the count is 2; Pattern.quote
		// makes the brackets literal.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	void activationRunsGadgetThenCoolsDownAndSavesTheUse() {
		String p = player("firework", 0);
		// Two activations back to back: the first runs the gadget and the second falls inside the
		// cooldown and is refused.
		String out = S.run("activate " + p, "activate " + p);
		assertTrue(out.contains("activated gadget firework: true"), out);
		// 10 s cooldown: 10 within the same millisecond, else 9
		assertTrue(Pattern.compile("\\[" + p + "] §cГаджет можно будет использовать через (9|10) секунд\n").matcher(out)
				.find(), out);
		assertTrue(out.contains("activated gadget firework: false"), out);
		// Thirty ticks are enough for all three fireworks to launch.
		assertTrue(S.run("tick 30", "effects " + p).contains("firework launched x3"));
		S.run("wait");
		// The saved use is a map from gadget id to a 13-digit millisecond time.
		assertTrue(TestServer.column(p, "gadgets").matches("\\{firework=\\d{13}}"), TestServer.column(p, "gadgets"));

		// A use stored before this join (as before a restart) is the cooldown too.
		String q = TestServer.name("gr");
		S.run("join " + q, "quit " + q, "wait");
		// The stored time is the current millisecond, so the join must load it for the activation
		// to be refused.
		TestServer.sql("UPDATE `gadgets` SET `gadget`='firework', `gadgets`=? WHERE `name`=?",
				"{firework=" + System.currentTimeMillis() + "}", q);
		assertTrue(S.run("join " + q, "activate " + q).contains("activated gadget firework: false"));
	}

	@Test
	void adminPaintballSkipsCooldownAndPaintFadesBack() {
		String p = player("paintball", 100);
		// The forine.admin permission is what lets the second shot through inside the cooldown.
		S.run("perm " + p + " forine.admin true");
		String out = S.run("activate " + p, "activate " + p);
		assertEquals(2, count(out, "[" + p + "] §eАдминам можно стрелять без кулдауна §6:3"), out);
		assertEquals(2, count(out, "paintball: true"), out);
		// both balls land on the same spot: the second one must not take the first one's clay for the ground
		assertTrue(S.run("tick 35", "blocks " + p + " 40").contains("STAINED_CLAY"));
		// 150 ticks later, no block within 40 differs from before, so all the clay was put back.
		assertTrue(S.run("tick 150", "blocks " + p + " 40").contains("] 0 changed"));
		S.run("wait");
		// An admin shot is not saved in the row, so it starts no cooldown either.
		assertFalse(TestServer.column(p, "gadgets").contains("paintball"));
	}

	@Test
	void hookPullsEachPlayerItsProjectileHits() {
		String a = player("hook", 200);
		String b = player("hook", 210);
		String near = TestServer.name("gn");
		String far = TestServer.name("gf");
		// near stands 4 blocks along +z from a, and far stands 12 blocks from b. The checked
		// velocities, -1 and -3 along z, show each one was hit and pulled back toward its shooter.
		S.run("join " + near, "tp " + near + " 200.5 64 4.5", "join " + far, "tp " + far + " 210.5 64 12.5");
		// two hooks in flight: the first hit must not break the ticking of the other
		String out = S.run("activate " + a, "activate " + b, "tick 40", "entities " + a + " 5");
		assertTrue(out.contains("[" + near + " velocity] 0, 0, -1\n"), out);
		assertTrue(out.contains("[" + far + " velocity] 0, 0, -3\n"), out);
		assertFalse(out.contains("Exception"), out);
		// The hook's projectile leaves no dropped item behind.
		assertFalse(out.contains("DROPPED_ITEM"), out);
	}

	@Test
	void projectilesWithTheSameListenerAreEachTicked() {
		World world = Bukkit.getWorlds().get(0);
		Consumer<HitResult> listener = hit -> {};
		// TICK is a static list shared by all tests, so the check compares against the size before
		// rather than a fixed number.
		int before = ProjectileTicker.TICK.size();
		new CustomProjectile_v1_9_R2(world, listener);
		new CustomProjectile_v1_9_R2(world, listener);
		// The same listener used twice must add two entries, so entries are not merged by
		// listener.
		assertEquals(before + 2, ProjectileTicker.TICK.size());
	}

	@Test
	void pinataDropsOnEveryHitAndIsTakenDownAfterThirtySeconds() {
		String p = player("pinata", 300);
		String out = S.run("activate " + p, "blocks " + p, "entities " + p);
		assertEquals(8, count(out, ": FENCE"), out);
		Matcher chicken = Pattern.compile("#(\\d+) CHICKEN").matcher(out);
		assertTrue(chicken.find(), out);
		// Two left clicks on the chicken, found by its entity id.
		out = S.run("lclick " + p + " entity " + chicken.group(1), "lclick " + p + " entity " + chicken.group(1),
				"tick 20", "entities " + p);
		assertEquals(2, count(out, "DROPPED_ITEM"), out);
		// After two hits the chicken is still there with health 20, and there are two dropped
		// items, one for each hit.
		assertTrue(out.contains("CHICKEN at") && out.contains("health 20"), out);
		// 600 ticks is thirty seconds at 20 ticks a second; after that no entity is left in range
		// and no block is changed.
		out = S.run("tick 600", "entities " + p, "blocks " + p);
		assertTrue(out.contains("] 0 within") && out.contains("] 0 changed"), out);
	}

	@Test
	void melonSlicesGiveSpeedAndLeaveTheInventory() {
		String p = player("melon", 400);
		S.run("activate " + p, "tick 40");
		String out = S.run("entities " + p + " 30");
		assertEquals(4, count(out, "DROPPED_ITEM"), out);
		// Takes the coordinates of the first slice so the player can be moved onto it.
		Matcher slice = Pattern.compile("DROPPED_ITEM at ([-\\d.]+), 64, ([-\\d.]+)").matcher(out);
		assertTrue(slice.find());
		out = S.run("move " + p + " " + slice.group(1) + " 64 " + slice.group(2), "tick 2", "potions " + p, "inv " + p);
		assertTrue(out.contains("SPEED amplifier 2"), out);
		// The inventory is empty afterwards, so the picked-up slice gives speed instead of staying
		// as an item.
		assertTrue(out.contains("] empty"), out);
	}

	@Test
	void magicBallAnswersTheNextChatLineInsteadOfSendingIt() {
		String p = player("magicball", 500);
		// The chat line sent after activation is taken as the question, and one tick lets the
		// answer appear.
		String out = S.run("activate " + p, "chat " + p + " Will it rain", "tick 1");
		assertTrue(out.contains("[" + p + "] §7§o > Will it rain?\n"), out);
		assertFalse(out.contains("<" + p + "> Will it rain"), out);
		// Only one line is caught; the next chat line is sent normally.
		assertTrue(S.run("chat " + p + " hello").contains("<" + p + "> hello"));
	}

	@Test
	void hulkSlamsAtTheTopAndItsShockwaveLeavesNoBlock() {
		String p = player("hulk", 600);
		// Activation gives 3 up; moving to y 70 brings the -3 slam down.
		String out = S.run("activate " + p, "tick 5", "move " + p + " 600.5 70 0.5", "tick 2");
		assertTrue(out.contains("[" + p + " velocity] 0, 3, 0\n") && out.contains("[" + p + " velocity] 0, -3, 0\n"), out);
		// Landing back at 64 sets off the shockwave: a huge explosion particle and falling blocks.
		out = S.run("move " + p + " 600.5 64 0.5", "tick 15", "effects " + p, "entities " + p);
		assertTrue(out.contains("particle EXPLOSION_HUGE") && out.contains("FALLING_BLOCK"), out);
		out = S.run("tick 100", "entities " + p, "blocks " + p);
		assertTrue(out.contains("] 0 within") && out.contains("] 0 changed"), out);
	}

	@Test
	void catRunIntoAWallEndsInAFirework() {
		String p = player("cats", 700);
		// The stone at z 5 is the wall along the cats' +z path. Eight ticks later no ocelot is
		// left and the firework launches at that block's centre, 700.5, 64, 5.5.
		String out = S.run("setblock 700 64 5 STONE", "activate " + p, "tick 8", "entities " + p, "effects " + p);
		assertFalse(out.contains("OCELOT"), out);
		assertTrue(out.contains("firework launched at 700.5, 64, 5.5"), out);
	}

}
