/*
 * Places a 3×3 portal two blocks ahead of the player, with an end portal in the centre, obsidian
 * on the edges and a different block on the corners. It first checks that the floor below is solid
 * and the space is empty. A listener registered for each activation sends anyone who steps onto
 * the centre, or whose end-portal teleport starts there, to a random spot nearby. After 400 ticks
 * the listener is unregistered and all nine blocks are cleared.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;

public class PortalGadget extends Gadget {

	public PortalGadget() {
		super("portal", "Портал", 60000, 49);
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Location loc = player.getLocation();
		// Changes loc in place to a point two blocks forward horizontally.
		loc.add(loc.getDirection().setY(0).normalize().multiply(2));

		Block center = loc.getBlock();

		// Everything is validated before any block is placed, so a failed check leaves the world
		// untouched.
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++) {
				Block floor = center.getRelative(dx, -1, dz);
				if (!floor.getType().isOccluding()) {
					player.sendMessage("§cТут нельзя поставить портал");

					return false;
				}

				Block b = center.getRelative(dx, 0, dz);
				if (b.getType() != Material.AIR) {
					player.sendMessage("§cТут нельзя поставить портал: §7недостаточно места");

					return false;
				}
			}


		// Only the eight ring blocks go into PLACED_BLOCKS; the centre is never added.
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++)
				if (dx == 0 && dz == 0)
					center.setType(Material.ENDER_PORTAL, false);
				else {
					Block block = center.getRelative(dx, 0, dz);

					int ax = Math.abs(dx);
					int az = Math.abs(dz);

					// Corners, where both |dx| and |dz| are 1, get id 44 with data 6; edges get
					// obsidian.
					if (ax == 1 && az == 1)
						block.setTypeIdAndData(44, (byte) 6, false);
					else
						block.setType(Material.OBSIDIAN, false);

					GadgetStorage.PLACED_BLOCKS.add(block);
				}

		// Each activation gets its own listener bound to its own centre, so several portals can
		// exist at once.
		Listener listener = new Listener() {

			private void teleport(Player player) {
				// The column is scanned down from y=255 for the first non-air block (id 0). Y is
				// then set to a random value from that height up to 256; a column that is all air
				// causes no teleport.
				Location loc = Rand.inCuboid(player.getLocation(), 100d, 1d, 100d);

				for (int y = 255; y >= 0; y--)
					if (loc.getWorld().getBlockTypeIdAt(loc.getBlockX(), y, loc.getBlockZ()) != 0) {
						loc.setY(Rand.inRange(y, 256));
						player.teleport(loc);

						break;
					}
			}

			@EventHandler
			public void onPlayerTeleport(PlayerTeleportEvent e) {
				// The normal end-portal teleport is cancelled only when it starts on this portal's
				// centre, and the random teleport replaces it.
				if (e.getCause() == PlayerTeleportEvent.TeleportCause.END_PORTAL)
					if (e.getPlayer().getLocation().getBlock().equals(center)) {
						e.setCancelled(true);

						teleport(e.getPlayer());
					}
			}

			@EventHandler
			public void onPlayerMove(PlayerMoveEvent e) {
				Location to = e.getTo();
				if (to.getBlock().equals(center)) teleport(e.getPlayer());
			}
		};

		Bukkit.getPluginManager().registerEvents(listener, ForineGadgets.getInstance());

		// 20 * 20 = 400 ticks.
		Sched.delay(() -> {
			HandlerList.unregisterAll(listener);

			for (int dx = -1; dx <= 1; dx++)
				for (int dz = -1; dz <= 1; dz++) {
					Block block = center.getRelative(dx, 0, dz);
					block.setType(Material.AIR, false);
					GadgetStorage.PLACED_BLOCKS.remove(block);
				}
		}, 20 * 20);

		return true;
	}
}
