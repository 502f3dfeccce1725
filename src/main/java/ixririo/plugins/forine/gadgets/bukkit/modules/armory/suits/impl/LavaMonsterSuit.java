/*
 * Draws growing rings of fire around a wearer each time they start sneaking. onWear and onUnwear
 * keep the wearing set, and quitting the server also calls onUnwear. On a sneak press, the player
 * goes into a cooldown set for 200 ticks. A repeated task then places fire on the ground at radius
 * 1 to 4 around the block where they stood. Each step clears the fire placed by the step before
 * it.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class LavaMonsterSuit extends Suit {

	private static final String TEXTURE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGRiZjhmNmNjZWZkOWU5Y2Y0NWNiYzIzZGI1ODFkYjI4OGM4MmRmOTQxZWYxZTNhMTZmMTgyYTY1ZTE4ZDIifX19";

	/**
	 * Players currently wearing the suit; only they can trigger the rings.
	 */
	private final Set<Player> wearing = new HashSet<>();

	/**
	 * Holds each player from the moment a ring sequence starts until the delayed removal runs,
	 * which blocks overlapping sequences.
	 */
	private final Set<Player> cooldown = new HashSet<>();

	public LavaMonsterSuit() {
		super("lavamonster", "лавового монстра", "Вокруг вас будут огненные кольца при нажатии shift", 4);

		// In API mode the constructor returns before registering listeners, so the suit still
		// exists but nothing reacts to sneaking.
		if (ForineGadgets.isApi()) return;

		Bukkit.getPluginManager().registerEvents(new Listener() {

			@EventHandler
			public void onPlayerQuit(PlayerQuitEvent e) {
				onUnwear(e.getPlayer());
			}

			@EventHandler
			public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
				if (e.isSneaking() && wearing.contains(e.getPlayer())) {
					// Set.add returns false when the player is already present, so a second press
					// during the cooldown does nothing.
					if (!cooldown.add(e.getPlayer())) return;

					Sched.delay(() -> cooldown.remove(e.getPlayer()), 200L);

					// The center is taken once, so the rings stay where the sequence started even
					// if the player walks away.
					Block center = e.getPlayer().getLocation().getBlock();
					// Holds only the fire blocks from the previous step, which are what the next
					// step clears.
					Set<Block> fire = new HashSet<>();

					Sched.repeatWhile(i -> {
						for (Block block : fire) {
							// applyPhysics false sets the block without a physics update, both
							// here and where fire is placed.
							block.setType(Material.AIR, false);
						}

						fire.clear();

						// For r = 2, rs = 4 and dist may be 3, 4 or 5: (±2,0) and (0,±2) give 4
						// and (±1,±2), (±2,±1) give 5, which is a ring of 12 cells. For r = 1,
						// dist > 0 removes the center and leaves the 8 neighbours.
						int r = i + 1;
						int rs = r * r;

						if (i < 4) {
							for (int x = -r; x <= r; x++) {
								for (int z = -r; z <= r; z++) {
									int dist = x * x + z * z;

									if (dist > 0 && (
											dist == rs || dist == rs - 1 || dist == rs + 1)
									) {
										// Scans from 3 above to 3 below and stops at the first
										// non-air block; fire goes on top only if that block is
										// occluding and the block above it is air.
										for (int y = 3; y > -4; y--) {
											Block block = center.getRelative(x, y, z);
											Material type = block.getType();

											if (type != Material.AIR) {
												if (type.isOccluding() && block.getRelative(BlockFace.UP).getType() == Material.AIR) {
													// The air block above is the one recorded and set on
													// fire, so the next step clears the fire itself and
													// leaves the ground alone.
													block = block.getRelative(BlockFace.UP);
													fire.add(block);
													block.setType(Material.FIRE, false);
												}

												break;
											}
										}
									}
								}
							}
						}

						// When i reaches 4, this call only clears the last ring and draws nothing,
						// and returning false ends the sequence.
						return i < 4;
					}, 5L);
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
	}

	@Override
	public void onUnwear(Player player) {
		this.wearing.remove(player);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull(TEXTURE);
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(166, 150, 108));
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.fromRGB(231, 179, 56));
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.fromRGB(166, 150, 108));
	}

}
