/*
 * Gives a suit whose wearer, on starting to sneak, sends a shockwave outward from beneath their
 * feet: the top block of each column in a growing circle is copied into a falling block launched
 * upward. A cooldown set allows one wave per 200 ticks. The listener's blocks set records every
 * spawned falling block, so that its landing can be cancelled and the terrain stays as it was.
 * onWear and onUnwear keep the wearing set current, and quitting counts as unwearing. None of this
 * is registered when ForineGadgets.isApi() is false.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class DemonKnightSuit extends Suit {

	private static final String TEXTURE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGRiZjhmNmNjZWZkOWU5Y2Y0NWNiYzIzZGI1ODFkYjI4OGM4MmRmOTQxZWYxZTNhMTZmMTgyYTY1ZTE4ZDIifX19";
	private final Set<Player> wearing = new HashSet<>();
	private final Set<Player> cooldown = new HashSet<>();

	public DemonKnightSuit() {
		super("demonknight", "демонического рыцаря", "При нажатии shift будет создаваться ударная волна", 4);

		if (!ForineGadgets.isApi()) {
			Bukkit.getPluginManager().registerEvents(new Listener() {
				// Falling blocks from every wave, shared by all wearers; entries leave it in
				// onEntityChangeBlock or through the dead-entity prune before each new wave.
				private final Set<Entity> blocks = new HashSet<>();

				@EventHandler
				public void onPlayerQuit(PlayerQuitEvent e) {
					onUnwear(e.getPlayer());
				}

				@EventHandler
				public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
					if (!e.isSneaking() || !wearing.contains(e.getPlayer())) {
						return;
					}

					if (!cooldown.add(e.getPlayer())) {
						return;
					}

					// 200 ticks, which is 10 seconds.
					Sched.delay(() -> cooldown.remove(e.getPlayer()), 10L * 20L);

					// Blocks that broke instead of landing never fire a change-block event.
					blocks.removeIf(Entity::isDead);

					// The centre is the block under the player's feet; only its x and z are used,
					// because every column is rescanned from the top.
					Block center = e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN);
					int cx = center.getX();
					int cz = center.getZ();
					// Blocks already lifted by this wave. Every run rescans the whole disk, so
					// without this set the inner columns would be lifted again on each run.
					Set<Block> affected = new HashSet<>();

					// A one-element array lets the anonymous Runnable advance a counter that
					// persists between its runs.
					final int[] radius = {1};

					// Wave grows by one block every run, lifting the top block of each column
					Sched.repeatAndRemember(new Runnable() {
						@Override
						public void run() {
							// The wave runs with radius 1 through 5; on the sixth run it passes
							// itself to Sched.cancel and stops.
							if (radius[0] > 5) {
								Sched.cancel(this);
								return;
							}

							int r = radius[0];

							for (int x = -r; x <= r; x++) {
								for (int z = -r; z <= r; z++) {
									// Columns are chosen by squared distance: at r = 2, (1, 1)
									// gives 2 ≤ 4 and is included, while (2, 1) gives 5 and first
									// joins at r = 3.
									if (x * x + z * z <= r * r) {
										for (int y = 255; y >= 0; y--) {
											int id = center.getWorld().getBlockTypeIdAt(cx + x, y, cz + z);
											// Air (id 0) is skipped, so the scan descends to the
											// first real block.
											if (id == 0) {
												continue;
											}

											if (Material.getMaterial(id).isSolid()) {
												Block b = center.getWorld().getBlockAt(cx + x, y, cz + z);
												if (affected.add(b)) {
													// The copy appears one block above the original,
													// which stays in place; setDropItem(false) stops it
													// dropping an item if it breaks.
													FallingBlock falling = b.getWorld().spawnFallingBlock(b.getLocation().add(0, 1, 0), b.getType(), b.getData());
													falling.setVelocity(new Vector(0, 0.3, 0));
													falling.setDropItem(false);
													blocks.add(falling);
												}
											}
											// The first non-air block ends the column whether or
											// not it is solid, so a column topped by something
											// non-solid is left alone.
											break;
										}
									}
								}
							}

							radius[0]++;
						}
					}, 5L);
				}

				@EventHandler
				public void onEntityChangeBlock(EntityChangeBlockEvent e) {
					Entity entity = e.getEntity();
					// Only this wave's falling blocks match, and cancelling stops them from
					// placing a block where they land.
					if (blocks.remove(entity)) {
						e.setCancelled(true);
					}
				}
			}, ForineGadgets.getInstance());
		}
	}


	@Override
	public void onWear(Player player) {
		wearing.add(player);
	}

	@Override
	public void tickFullSuit(Player player) {}

	@Override
	public void onUnwear(Player player) {
		wearing.remove(player);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull(TEXTURE);
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(117, 24, 37));
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.fromRGB(41, 49, 52));
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.fromRGB(117, 24, 37));
	}

}
