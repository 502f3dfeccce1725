/*
 * Runs the plug-in through its lifecycle on the shared TestServer. Choices written straight into
 * the gadgets table with sql are restored on join, and their pets, stands, particles and hiding go
 * away on quit. Level changes grant configured rewards only on a rise. Stopping the server leaves
 * no spawned entities or changed blocks. Tests are ordered by @Order, and only the stop test
 * carries one, Integer.MAX_VALUE, so it runs after the other two.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import static ixririo.plugins.forine.gadgets.bukkit.TestServer.column;
import static ixririo.plugins.forine.gadgets.bukkit.TestServer.name;
import static ixririo.plugins.forine.gadgets.bukkit.TestServer.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.events.ForineHelmetSetEvent;

/** Enable, pre-login, join restore, full-suit ticking, quit, level rewards and, last, disable. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LifecycleTest {

	static final TestServer S = TestServer.get();

	@Test
	void joinRestoresTheStoredChoicesAndQuitDropsThem() {
		assertTrue(new File(S.dataFolder(), "config.yml").exists());
		String p = name("Lj"), q = name("Lq"), o = name("Lo");
		// The first join and quit create rows for p and q, so the UPDATEs below have rows to hit;
		// q turns pet spawning off, which is why q's pet is missing later.
		S.run("join " + p, "join " + q, "spawnpet " + q + " off", "quit " + p, "quit " + q, "wait");
		assertEquals("[]", column(p, "banners"));
		String suit = "dragon:HELMET-dragon:CHESTPLATE-dragon:LEGGINGS-dragon:BOOTS";
		// Both players get the dragon suit, effect, pet and spirit; q alone also gets banner, hat
		// and morph, so q's helmet comes from the banner.
		sql("UPDATE gadgets SET suit=?, effect='GREEN_TRAIL', pet='PET_41', spirit='SPIRIT_1' WHERE name IN (?, ?)", suit, p, q);
		sql("UPDATE gadgets SET banner='BANNER_4', hat='HAT_33', morphs='[FOX]' WHERE name=?", q);
		// The item the event ends with is worn: a banner (the first choice) becomes glass here.
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(ForineHelmetSetEvent e) {
				if (e.getItem() != null && e.getItem().getType() == Material.BANNER)
					e.setItem(new ItemStack(Material.GLASS));
			}
		}, S.server.getPluginManager().getPlugin("ForineGadgets"));

		// o joins only as an observer, so the entities probe shows what was spawned near it.
		String out = S.run("join " + p, "join " + q, "join " + o, "tick 2", "armor " + p, "armor " + q, "effects " + p, "entities " + o);
		assertTrue(out.contains("helmet: SKULL_ITEM:3 x1 \"§eШлем костюма дракона\""), out);
		assertTrue(out.contains("boots: LEATHER_BOOTS x1 \"§eБотинки костюма дракона\""), out);
		assertTrue(out.contains("helmet: GLASS"), out);
		assertTrue(out.contains("particle FLAME") && out.contains("particle VILLAGER_HAPPY"), out);
		// p's pet appears, and no entity carries q's name, because q turned its pet off.
		assertTrue(out.contains("BAT \"§7Питомец §e" + p + "\"") && !out.contains("§e" + q + "\""), out);
		// Splitting on ARMOR_STAND gives one more piece than there are stands: two stands, one
		// spirit each for p and q.
		assertEquals(2, out.split("ARMOR_STAND").length - 1, out);
		// Opening q's morph menu and clicking slot 4 starts the FOX morph, which hides q from o.
		assertTrue(S.run("morphs " + q, "wait", "click " + q + " 4", "hidden " + o).contains("[" + o + " hidden] " + q));

		out = S.run("quit " + p, "quit " + q, "tick 2", "effects " + o, "entities " + o, "hidden " + o);
		// After both quit, o sees no pet, no stand and no particle left behind.
		assertFalse(out.contains("BAT") || out.contains("ARMOR_STAND") || out.contains("particle"), out);
		assertTrue(out.contains("[" + o + " hidden] none"), out);
	}

	@Test
	void levelUpGrantsTheRewardsUpToTheNewLevelAndNothingOtherwise() {
		String p = name("Ll");
		// Raising the level to 31 grants every reward up to level 31: one banner, one record and
		// the fox suit parts.
		S.run("join " + p, "level " + p + " 31", "wait");
		assertEquals("[BANNER_4]", column(p, "banners"));
		assertEquals("[RECORD_4]", column(p, "records"));
		// Four "fox:" occurrences mean all four parts of the fox suit were granted.
		assertEquals(4, column(p, "suitParts").split("fox:").length - 1);

		Player player = Bukkit.getPlayerExact(p);
		PlayerGadgets gadgets = GadgetsDatabase.getGadgets(player.getUniqueId(), p);
		// The in-memory list is emptied so that any reward granted again would show up in it.
		gadgets.getBanners().clear();
		// 31 again is no rise and 20 is a fall, so neither grants anything.
		S.run("level " + p + " 31", "level " + p + " 20", "wait");
		assertTrue(gadgets.getBanners().isEmpty());
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void stopClearsMusicPetsSpiritsAndMorphs() {
		String p = name("Ld");
		// Join and quit create the row that the UPDATE edits while the player is offline.
		S.run("join " + p, "quit " + p, "wait");
		sql("UPDATE gadgets SET pet='PET_41', spirit='SPIRIT_1', morphs='[FOX]' WHERE name=?", p);
		String out = S.run("join " + p, "op " + p, "cmd " + p + " g mus RECORD_4", "morphs " + p, "click " + p + " 4",
				"entities " + p, "blocks " + p);
		assertTrue(out.contains("JUKEBOX") && out.contains("Питомец") && out.contains("ARMOR_STAND \"" + p), out);
		// Jukebox, pet, spirit and morph stand are all active here, yet stop must report no
		// entities besides players and no changed blocks.
		assertTrue(S.run("stop").contains("0 entities besides players, 0 changed blocks"));
	}

}
