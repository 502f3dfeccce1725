/*
 * Defines a suit of a textured skull helmet and leather pieces dyed white, light grey and dark
 * grey, whose sneak action spawns a short-lived group of snowmen around the player. onWear and
 * onUnwear maintain the wearing set, and a quit calls onUnwear. The cooldown set lets one group
 * start per player until a delayed task clears it. A second delayed task later removes that group
 * and marks each spot with a firework. No listener is registered when ForineGadgets.isApi()
 * returns true.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowman;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.Fireworks;
import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;
import ixririo.plugins.forine.gadgets.bukkit.nms.PathfinderUtils;

public class SnowmanSuit extends Suit {

	private final Set<Player> wearing = new HashSet<>();
	private final Set<Player> cooldown = new HashSet<>();

	// Константруктор
	public SnowmanSuit() {
		super("snowman", "Снеговика",
				"Личная армия снеговиков", 4);

		if (!ForineGadgets.isApi())
			Bukkit.getPluginManager().registerEvents(new Listener() {

				@EventHandler
				public void onPlayerQuit(PlayerQuitEvent e) {
					onUnwear(e.getPlayer());
				}

				@EventHandler
				public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
					Player player = e.getPlayer();
					if (wearing.contains(player) && e.isSneaking())
						if (cooldown.add(player)) {
							// Keeps this press's snowmen so the delayed task removes exactly them
							// and not snowmen from another press.
							List<Snowman> snowmans = new ArrayList<>();
							for (int i = 0; i < 6; i++) {
								// Each point is picked at random by Rand.inCuboid around the
								// player's location with offsets 1.5, 0, 1.5, and the snowman
								// spawns in that point's own world.
								Location loc = Rand.inCuboid(player.getLocation(), 1.5, 0, 1.5);

								Snowman snowman = loc.getWorld().spawn(loc, Snowman.class);
								// Each snowman is handed to PathfinderUtils.setPetGoals together
								// with the owning player.
								PathfinderUtils.setPetGoals(snowman, player);

								snowmans.add(snowman);
							}
							// Removal runs 1350 ticks after the spawn, 150 after the cooldown
							// clears at 1200. A new press in that gap spawns a second group while
							// the first still stands.
							Sched.delay(() -> {
								for (Snowman snowman : snowmans) {
									snowman.remove();
									Fireworks.launch(snowman.getEyeLocation(), Fireworks.random(), -1);
								}
							}, 1350L);

							// At 20 ticks per second, 1200 is 60 s.
							Sched.delay(() -> cooldown.remove(player), 1200L);
						}
				}

			}, ForineGadgets.getInstance());
	}

	@Override
	public void onWear(Player player) {
		this.wearing.add(player);
	}

	@Override
	public void tickFullSuit(Player player) {
		// Ничего
	}

	@Override
	public void onUnwear(Player player) {
		this.wearing.remove(player);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull("eyJ0aW1lc3RhbXAiOjE0ODI1NzgyNjczOTQsInByb2ZpbGVJZCI6IjRiMjFkNjE3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS9hMGI2N2E3ZWM3MzZmZWI0ZWNjMzFkNjk5NmNhNGJhZDJhOGFlYjU1NzExMTczZjYxMWU5MTQ4NWEzN2UifX19");
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(0xFF, 0xFF, 0xFF));
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.fromRGB(0xC2, 0xC2, 0xC2));
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.fromRGB(0x75, 0x75, 0x75));
	}

}
