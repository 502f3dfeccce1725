/*
 * Tests the Sched task helpers and the Gui menu class on the shared TestServer, where time only
 * advances through console "tick" lines. The Sched tests check when a repeating task first runs,
 * how it is cancelled by id or by its Runnable, and how repeatWhile passes a counter until the
 * function returns false. The Gui test opens menus for a joined player and sends clicks and closes
 * as console lines, then checks the shared log to see which handlers and which onClose ran.
 */
package ixririo.plugins.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import ixririo.plugins.commons.gui.Gui;
import ixririo.plugins.forine.gadgets.bukkit.TestServer;

/**
 * Sched and Gui on the stand-in server, run for ForineGadgets, the plug-in that holds them.
 */
class SchedAndGuiTest {

	/**
	 * One server whose console every test here writes to.
	 */
	private static final TestServer S = TestServer.get();

	/**
	 * The only way scheduled work runs in these tests is through this console command.
	 */
	private static void tick(int n) {
		S.run("tick " + n);
	}

	@Test
	void cancelByIdStopsAndTolerates() {
		// A one-element array, so the lambda can change a count it captures.
		int[] runs = {0};
		int id = Sched.repeat(() -> runs[0]++, 1);

		assertTrue(id > 0);
		assertEquals(0, runs[0], "never runs inside the call");
		// With a period of 1, three ticks give three runs.
		tick(3);
		assertEquals(3, runs[0], "first run on the next tick");

		Sched.cancel(id);
		tick(3);
		assertEquals(3, runs[0]);

		// A second cancel of the same id and ids that name no task must all return without
		// throwing; 0 and -1 are among them.
		Sched.cancel(id);
		Sched.cancel(0);
		Sched.cancel(-1);
		Sched.cancel(Integer.MAX_VALUE);
	}

	@Test
	void cancelRememberedFromInside() {
		int[] runs = {0}, after = {0};

		// repeatAndRemember keeps the task under its Runnable, so the anonymous class can cancel
		// itself with this, which a lambda could not do.
		Sched.repeatAndRemember(new Runnable() {
			@Override
			public void run() {
				// On the second run it cancels itself twice, and the second call is for a task
				// that no longer exists.
				if (++runs[0] == 2) {
					Sched.cancel(this);
					Sched.cancel(this);
				}
				after[0]++;
			}
		}, 1);

		// Five ticks give only two runs: the cancel takes effect before the third.
		tick(5);
		assertEquals(2, runs[0]);
		assertEquals(2, after[0], "the run goes on after cancelling itself");

		// This new lambda was never scheduled, so the cancel finds nothing and must not throw.
		Sched.cancel(() -> {});
	}

	@Test
	void repeatWhileCountsFromZeroAndStopsOnFalse() {
		List<Integer> seen = new ArrayList<>();

		// The counter starts at 0; returning false at i == 4 ends the task after its fifth call.
		Sched.repeatWhile(i -> {
			seen.add(i);
			return i < 4;
		}, 2);

		assertTrue(seen.isEmpty());
		tick(1);
		assertEquals(1, seen.size(), "first run on the next tick");
		// With a period of 2, 20 ticks would allow more runs, so a list that stops at 4 shows the
		// false return ended the task.
		tick(20);
		assertEquals(Arrays.asList(0, 1, 2, 3, 4), seen);
	}

	/** A menu that records its clicks and its close. */
	static class TestGui extends Gui {

		final List<String> log;

		TestGui(Player player, String name, List<String> log) {
			// 3 rows, which the test reads back as a 27-slot top inventory.
			super(player, name, 3);
			this.log = log;
			// Clicks on 10, 11 and 12 reach these three items, so toSlot(1, 1) is 10, which fits
			// row * 9 + column.
			add(ItemUtils.getItem(Material.STONE, name + " a"), toSlot(1, 1), e -> log.add(name + " clicked 10"));
			add(ItemUtils.getItem(Material.STONE, name + " b"), toSlot(2, 1));
			// The handler opens a second TestGui for the same player, with the same log.
			add(ItemUtils.getItem(Material.STONE, name + " c"), toSlot(3, 1), e -> new TestGui(player, "second", log));
		}

		@Override
		protected void onClose() {
			// The simple class name is logged instead of the menu name, so both menus write the
			// same "TestGui closed".
			log.add(getClass().getSimpleName() + " closed");
		}

	}

	@Test
	void guiRoutesClicksAndClosesOnce() {
		S.run("join alice");
		Player alice = S.server.getPlayerExact("alice");

		List<String> log = new ArrayList<>();
		new TestGui(alice, "first", log);
		assertEquals(27, alice.getOpenInventory().getTopInventory().getSize());

		S.run("click alice 10");
		assertEquals(Arrays.asList("first clicked 10"), log);
		assertNotNull(alice.getOpenInventory().getTopInventory().getItem(10), "the click is cancelled");

		// No handler on slot 11: nothing runs, and the item stays.
		S.run("click alice 11");
		assertEquals(1, log.size());
		assertNotNull(alice.getOpenInventory().getTopInventory().getItem(11));

		// The handler opens another menu: the first one closes once and stops listening.
		S.run("click alice 12");
		assertEquals(Arrays.asList("first clicked 10", "TestGui closed"), log);

		S.run("click alice 10");
		assertEquals("second clicked 10", log.get(2));
		assertEquals(3, log.size());

		// Closing the inventory fires onClose for the second menu, the one still listening.
		S.run("close alice");
		assertEquals("TestGui closed", log.get(3));
		assertEquals(4, log.size());

		// A long title is cut to 32 characters rather than refused.
		new Gui(alice, "0123456789012345678901234567890123456789", 1);
		// One row gives 9 slots, so the 40-character title still opened a menu.
		assertEquals(9, alice.getOpenInventory().getTopInventory().getSize());
	}

}
