/*
 * Gives each player who wears this suit floating heart particles while they hold sneak, with an
 * occasional cat sound. A player enters the shared weared set through onWear and leaves it through
 * onUnwear. The sneak listener adds or removes that player in the sneaking set. A task repeated
 * through Sched reads the sneaking set and draws the effects, so only players who are in both sets
 * get hearts.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class FoxSuit extends Suit {

	/**
	 * Players who currently wear the suit; the sneak listener ignores anyone not in this set.
	 */
	private final Set<Player> weared = new HashSet<>();

	/**
	 * Players who wear the suit and are holding sneak; this is the only set the repeating task
	 * reads.
	 */
	private final Set<Player> sneaking = new HashSet<>();

	/**
	 * One counter shared by all players, not one per player, so it advances once for each sneaking
	 * player on every run.
	 */
	private int ticks;

	public FoxSuit() {
		super("fox", "лисы", "Эффект сердечек при нажатии Shift", 4);

		Sched.repeat(() -> {
			for (Player player : this.sneaking) {
				// Half a block is added on x and z; the hearts are placed around this point.
				Location location = player.getLocation().add(0.5D, 0.0D, 0.5D);

				// With one sneaker the cat sound plays every 100 runs; with two sneakers the
				// counter reaches 100 after 50 runs, and the sound plays for whichever player it
				// lands on.
				if (++ticks == 100) {
					ticks = 0;

					player.getWorld().playSound(location, Sound.ENTITY_CAT_AMBIENT, 1.0f, 1.0f);
				}

				// The spot is drawn fresh from Rand.inCuboid on every run, so the hearts scatter
				// around the player instead of stacking in one place.
				ParticleEffect.HEART.display(0.0f, 0.0f, 0.0f, 0.0f, 1, Rand.inCuboid(location, 1.5, 2.0, 1.5), 270.0D);
			}
		}, 1L);

		Bukkit.getPluginManager().registerEvents(new Listener() {

			@EventHandler
			public void onPlayerToggleShift(PlayerToggleSneakEvent e) {
				Player player = e.getPlayer();

				// A sneak change from a player without the suit is ignored, so a player who is
				// already crouching when they put the suit on gets no hearts until they sneak
				// again.
				if (FoxSuit.this.weared.contains(player)) {
					if (e.isSneaking()) {
						FoxSuit.this.sneaking.add(player);
					} else {
						FoxSuit.this.sneaking.remove(player);
					}
				}
			}

		}, ForineGadgets.getInstance());
	}

	@Override
	public void onWear(Player player) {
		this.weared.add(player);
	}

	@Override
	public void tickFullSuit(Player player) {
	}

	@Override
	public void onUnwear(Player player) {
		this.weared.remove(player);
		// Also clears sneaking so the repeating task stops drawing effects for this player at
		// once.
		this.sneaking.remove(player);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzA2OTE2MTAyNzhlOTA4NDI0NjI4MGYyNzk1YWRlZjliM2E4OGMyNTU0YTY0MWE2YWEyM2I3YjY2NDg4ODM2In19fQ==");
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.ORANGE);
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.ORANGE);
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.ORANGE);
	}

}
