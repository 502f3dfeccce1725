package ixririo.plugins.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixririo.plugins.commons.gui.Gui;

/**
 * Sched and Gui on the stand-in server. The commons find their plug-in by code source, so a
 * minimal plug-in whose main class sits beside them (CustomObjects) stands in for the full one,
 * which would need the database.
 */
class SchedAndGuiTest {

	@TempDir
	static File dir;

	private static CraftServer server;
	private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

	@BeforeAll
	static void start() throws IOException {
		server = new CraftServer(dir, new PrintStream(OUT, true, "UTF-8"));

		File yml = new File(dir, "plugin.yml");
		Files.write(yml.toPath(), "name: CommonsTest\nmain: ixririo.plugins.objects.CustomObjects\nversion: '1'\n"
				.getBytes(StandardCharsets.UTF_8));
		URL ymlUrl = yml.toURI().toURL();

		server.loadPluginFromClassLoader(new ClassLoader(SchedAndGuiTest.class.getClassLoader()) {
			@Override
			public URL getResource(String name) {
				return name.equals("plugin.yml") ? ymlUrl : super.getResource(name);
			}
		});
	}

	@AfterAll
	static void stop() {
		server.shutdown();
	}

	private static void tick(int n) {
		for (int i = 0; i < n; i++) {
			server.tick();
		}
	}

	@Test
	void cancelByIdStopsAndTolerates() {
		int[] runs = {0};
		int id = Sched.repeat(() -> runs[0]++, 1);

		assertTrue(id > 0);
		assertEquals(0, runs[0], "never runs inside the call");
		tick(3);
		assertEquals(3, runs[0], "first run on the next tick");

		Sched.cancel(id);
		tick(3);
		assertEquals(3, runs[0]);

		Sched.cancel(id);
		Sched.cancel(0);
		Sched.cancel(-1);
		Sched.cancel(Integer.MAX_VALUE);
	}

	@Test
	void cancelRememberedFromInside() {
		int[] runs = {0}, after = {0};

		Sched.repeatAndRemember(new Runnable() {
			@Override
			public void run() {
				if (++runs[0] == 2) {
					Sched.cancel(this);
					Sched.cancel(this);
				}
				after[0]++;
			}
		}, 1);

		tick(5);
		assertEquals(2, runs[0]);
		assertEquals(2, after[0], "the run goes on after cancelling itself");

		Sched.cancel(() -> {});
	}

	@Test
	void repeatWhileCountsFromZeroAndStopsOnFalse() {
		List<Integer> seen = new ArrayList<>();

		Sched.repeatWhile(i -> {
			seen.add(i);
			return i < 4;
		}, 2);

		assertTrue(seen.isEmpty());
		tick(1);
		assertEquals(1, seen.size(), "first run on the next tick");
		tick(20);
		assertEquals(Arrays.asList(0, 1, 2, 3, 4), seen);
	}

	/** A menu that records its clicks and its close. */
	static class TestGui extends Gui {

		final List<String> log;

		TestGui(Player player, String name, List<String> log) {
			super(player, name, 3);
			this.log = log;
			add(ItemUtils.getItem(Material.STONE, name + " a"), toSlot(1, 1), e -> log.add(name + " clicked 10"));
			add(ItemUtils.getItem(Material.STONE, name + " b"), toSlot(2, 1));
			add(ItemUtils.getItem(Material.STONE, name + " c"), toSlot(3, 1), e -> new TestGui(player, "second", log));
		}

		@Override
		protected void onClose() {
			log.add(getClass().getSimpleName() + " closed");
		}

	}

	@Test
	void guiRoutesClicksAndClosesOnce() {
		server.getConsole().execute("join alice");
		Player alice = server.getPlayerExact("alice");
		assertNotNull(alice, OUT.toString());

		List<String> log = new ArrayList<>();
		new TestGui(alice, "first", log);
		assertEquals(27, alice.getOpenInventory().getTopInventory().getSize());

		server.getConsole().execute("click alice 10");
		assertEquals(Arrays.asList("first clicked 10"), log);
		assertNotNull(alice.getOpenInventory().getTopInventory().getItem(10), "the click is cancelled");

		// No handler on slot 11: nothing runs, and the item stays.
		server.getConsole().execute("click alice 11");
		assertEquals(1, log.size());
		assertNotNull(alice.getOpenInventory().getTopInventory().getItem(11));

		// The handler opens another menu: the first one closes once and stops listening.
		server.getConsole().execute("click alice 12");
		assertEquals(Arrays.asList("first clicked 10", "TestGui closed"), log);

		server.getConsole().execute("click alice 10");
		assertEquals("second clicked 10", log.get(2));
		assertEquals(3, log.size());

		server.getConsole().execute("close alice");
		assertEquals("TestGui closed", log.get(3));
		assertEquals(4, log.size());

		// A long title is cut to 32 characters rather than refused.
		new Gui(alice, "0123456789012345678901234567890123456789", 1);
		assertEquals(9, alice.getOpenInventory().getTopInventory().getSize());
	}

}
