/*
 * Builds a temporary 3x3x4 wishing fountain two blocks ahead of the player and gives them a coin
 * to throw into it. doActivate first checks each column for an occluding floor and four air
 * blocks, then builds the structure and records every cell in GadgetStorage.PLACED_BLOCKS. An
 * anonymous listener manages the coin: a right-click with it throws it, and a repeating check
 * watches for it to land in the centre block. The remover tears the structure down, gives slot 4
 * back if the coin is still there and removes the thrown item; it runs after 300, or 40 after a
 * successful throw.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;

public class FountanGadget extends Gadget {

	public FountanGadget() {
		super("fountan", "Фонтан", 60000L, 371);
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Location loc = player.getLocation();

		// The fountain's centre is moved two blocks along the horizontal part of the look
		// direction; for example, looking due east puts it 2 blocks east at the same height.
		loc.add(loc.getDirection().setY(0D).normalize().multiply(2D));

		Block center = loc.getBlock();

		// The whole check pass runs before anything is placed, so a refusal leaves the world
		// unchanged.
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				Block floor = center.getRelative(dx, -1, dz);

				// Every block under the 3x3 footprint must be occluding, and the first one that is
				// not stops the build with a message.
				if (!floor.getType().isOccluding()) {
					player.sendMessage("§cТут нельзя поставить фонтан");
					return false;
				}

				// dy 0 to 3 covers the four layers that the build fills.
				for (int dy = 0; dy < 4; dy++) {
					Block b = center.getRelative(dx, dy, dz);

					if (b.getType() != Material.AIR) {
						player.sendMessage("§cТут нельзя поставить фонтан: §7недостаточно места");
						return false;
					}
				}
			}
		}

		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				for (int dy = 0; dy < 4; dy++) {
					int ax = Math.abs(dx);
					int az = Math.abs(dz);

					boolean corner = ax == 1 && az == 1;

					Block block = center.getRelative(dx, dy, dz);

					// Every cell is recorded here, including those left as air, and the remover
					// drops all 36 again.
					GadgetStorage.PLACED_BLOCKS.add(block);

					// Layer 0 has water in the centre, walls at the corners and stairs on the
					// edges; layer 1 has only corner walls; layer 2 has corner walls and slabs on
					// the edges; layer 3 has stairs around an empty centre.
					switch (dy) {
						case 0:
							if (dx == 0 && dz == 0) {
								block.setType(Material.STATIONARY_WATER, false);
								break;
							}

							if (corner) {
								block.setType(Material.COBBLE_WALL, false);
								break;
							}

							BlockFace face = null;

							for (BlockFace f : BlockFace.values()) {
								// This finds the horizontal face that matches the offset, and the
								// stair data comes from the opposite face; for example, dx 0 and
								// dz -1 matches NORTH, whose opposite SOUTH gives data 2.
								if (f.getModZ() == dz && f.getModX() == dx && f.getModY() == 0) {
									face = f;
									break;
								}
							}

							if (face != null) {
								int data = 0;

								switch (face.getOppositeFace()) {
									case NORTH:
										data = 3;
										break;
									case EAST:
										data = 0;
										break;
									case SOUTH:
										data = 2;
										break;
									case WEST:
										data = 1;
										break;
									default:
										break;
								}

								// Stone brick stairs
								block.setTypeIdAndData(109, (byte) data, false);
							}

							break;
						case 1:
							if (corner) {
								block.setType(Material.COBBLE_WALL, false);
							}

							break;
						case 2:
							if (corner) {
								block.setType(Material.COBBLE_WALL, false);
								break;
							}

							if (dx == 0 && dz == 0) {
								break;
							}

							// Upper stone brick slab
							block.setTypeIdAndData(44, (byte) 13, false);
							break;
						case 3:
							if (dx == 0 && dz == 0) {
								break;
							}

							// Corners borrow an edge direction: (-1, z) becomes (0, z), (1, -1)
							// becomes (1, 0) and (1, 1) becomes (0, 1), so each top corner gets a
							// stair lined up with one neighbouring edge.
							int x = dx;
							int z = dz;

							if (corner) {
								if (x == -1) {
									x = 0;
								} else if (z == -1) {
									z = 0;
								} else {
									x = 0;
								}
							}

							face = null;

							for (BlockFace f : BlockFace.values()) {
								if (f.getModZ() == z && f.getModX() == x && f.getModY() == 0) {
									face = f;
									break;
								}
							}

							if (face != null) {
								int data = 0;

								switch (face.getOppositeFace()) {
									case NORTH:
										data = 3;
										break;
									case EAST:
										data = 0;
										break;
									case SOUTH:
										data = 2;
										break;
									case WEST:
										data = 1;
										break;
									default:
										break;
								}

								block.setTypeIdAndData(109, (byte) data, false);
							}

							break;
					}
				}
			}
		}

		// Slot 4 is saved and given back when the coin is thrown, or by the remover when the coin
		// is still there.
		ItemStack prev = player.getInventory().getItem(4);

		ItemStack coin = ItemUtils.getItem(Material.GOLD_NUGGET, "§eМонетка");
		player.getInventory().setItem(4, coin);

		player.sendMessage("§eЗагадайте желание и бросьте монетку в фонтан желаний");

		Listener listener = new Listener() {

			private int removerId;
			private Item item;

			// The remover unregisters first so no later click can throw the coin, and it puts the
			// old item back only if slot 4 still holds an item equal to the coin.
			private final Runnable remover = () -> {
				HandlerList.unregisterAll(this);

				if (coin.equals(player.getInventory().getItem(4))) {
					player.getInventory().setItem(4, prev);
				}

				for (int dx = -1; dx <= 1; dx++) {
					for (int dz = -1; dz <= 1; dz++) {
						for (int dy = 0; dy < 4; dy++) {
							Block block = center.getRelative(dx, dy, dz);
							block.setType(Material.AIR, false);
							GadgetStorage.PLACED_BLOCKS.remove(block);
						}
					}
				}

				if (this.item != null) {
					this.item.remove();
				}
			};

			{
				// The instance initializer schedules the default teardown when the listener is
				// built, and it keeps the id so a successful throw can cancel the teardown and
				// reschedule it.
				this.removerId = Sched.delay(this.remover, 300L);
			}

			@EventHandler
			public void onPlayerInteract(PlayerInteractEvent e) {
				// Only the owner's right-clicks with an item equal to the coin throw it.
				if (e.getPlayer() == player && (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
						&& coin.equals(e.getItem())) {
					player.getInventory().setItem(4, prev);
					HandlerList.unregisterAll(this);

					Location loc = player.getEyeLocation();

					Vector vel = loc.getDirection().multiply(0.5D);
					loc.add(vel);

					this.item = player.getWorld().dropItem(loc, coin);
					this.item.setVelocity(vel);
					// The very large pickup delay stops anyone from picking up the thrown coin
					// while the fountain stands.
					this.item.setPickupDelay(100000);

					Sched.repeatWhile(i -> {
						// The throw succeeds only when the coin rests on the ground inside the
						// centre water block; the teardown is then moved up to 40 after the
						// message.
						if (this.item.isOnGround() && this.item.getLocation().getBlock().equals(center)) {
							player.sendMessage("§aВаше желание обязательно сбудется!");

							Sched.cancel(this.removerId);
							Sched.delay(remover, 40L);

							return false;
						}

						// Otherwise polling continues until the item is dead or at Y 0 or below; a
						// miss leaves the original teardown at 300 in place.
						return !this.item.isDead() && this.item.getLocation().getY() > 0D;
					}, 1L);
				}
			}

		};

		Bukkit.getPluginManager().registerEvents(listener, ForineGadgets.getInstance());

		return true;
	}

}
