/*
 * Builds a temporary trampoline at the player's position. It first checks for free space,
 * including the stair columns, and for occluding floor under the four corners. It then places
 * corner fences, a 5×5 wool top one block up and two stairs leading to it, recording each block
 * both in a local set and in GadgetStorage.PLACED_BLOCKS. A move listener launches anyone standing
 * on that wool upward. After a 400L delay the listener is unregistered and every recorded block is
 * cleared.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;

public class BatutGadget extends Gadget {

	public BatutGadget() {
		super("batut", "Батут", 60000L, 154, "§7Персональный батут");
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Block center = player.getLocation().getBlock();
		Location centerLoc = center.getLocation().add(0.5D, 1.5D, 0.5D);

		// Half-width of the pad: with r = 2 it spans x and z from -2 to 2.
		int r = 2;

		// x starts at -r - 2 = -4, so the two stair columns on the negative-x side are checked for
		// space as well as the pad itself.
		for (int x = -r - 2; x <= r; x++) {
			for (int z = -r; z <= r; z++) {
				int ax = Math.abs(x);
				int az = Math.abs(z);

				// Only the four corners, where the fences stand, need an occluding block beneath
				// them.
				if (ax == r && az == r) {
					Block floor = center.getRelative(x, -1, z);

					if (!floor.getType().isOccluding()) {
						player.sendMessage("§cЗдесь нельзя разместить батут: §7батут должен стоять на блоках");
						return false;
					}
				}

				// The four layers y = 0 to 3 cover the fence level, the wool level and headroom
				// above.
				for (int y = 0; y < 4; y++) {
					Block rel = center.getRelative(x, y, z);

					if (rel.getType() != Material.AIR) {
						player.sendMessage("§cЗдесь нельзя разместить батут: §7недостаточно места");

						return false;
					}
				}
			}
		}

		Set<Block> blocks = new HashSet<>();

		for (int x = -r; x <= r; x++) {
			for (int z = -r; z <= r; z++) {
				int ax = Math.abs(x);
				int az = Math.abs(z);

				if (ax == r && az == r) {
					Block fence = center.getRelative(x, 0, z);
					fence.setTypeIdAndData(Material.FENCE.getId(), (byte) 0, false);
					blocks.add(fence);

					GadgetStorage.PLACED_BLOCKS.add(fence);
				}

				// Edge wool, with either coordinate at ±2, gets data 14 and the inner 3×3 gets 15,
				// so the rim differs from the middle.
				int data = ax == r || az == r ? 14 : 15;

				Block wool = center.getRelative(x, 1, z);
				wool.setTypeIdAndData(Material.WOOL.getId(), (byte) data, false);
				blocks.add(wool);

				GadgetStorage.PLACED_BLOCKS.add(wool);
			}
		}

		// Two steps up to the pad: one on the ground at x = -4 and one at wool height at x = -3,
		// just beside the pad edge at x = -2.
		Block stairs = center.getRelative(-r - 2, 0, 0);
		stairs.setTypeIdAndData(Material.WOOD_STAIRS.getId(), (byte) 0, false);
		blocks.add(stairs);
		GadgetStorage.PLACED_BLOCKS.add(stairs);

		stairs = center.getRelative(-r - 1, 1, 0);
		stairs.setTypeIdAndData(Material.WOOD_STAIRS.getId(), (byte) 0, false);
		blocks.add(stairs);
		GadgetStorage.PLACED_BLOCKS.add(stairs);

		center.getWorld().playSound(centerLoc, Sound.ENTITY_CHICKEN_EGG, 1, 1);

		Listener listener = new Listener() {

			@EventHandler
			public void onPlayerMove(PlayerMoveEvent e) {
				// The world check comes first because Location.distance throws for locations in
				// different worlds; the r + 1 radius is a quick filter before the block lookup.
				if (centerLoc.getWorld() == e.getTo().getWorld() && centerLoc.distance(e.getTo()) <= r + 1) {
					// Probing 0.001 below the feet finds the block being stood on even when the
					// feet rest exactly on its top face.
					Block down = e.getTo().clone().add(0.0D, -0.001D, 0.0D).getBlock();

					if (blocks.contains(down) && down.getType() == Material.WOOL) {
						e.getPlayer().setVelocity(new Vector(0, 3, 0));
					}
				}
			}

		};

		Bukkit.getPluginManager().registerEvents(listener, ForineGadgets.getInstance());

		// centerLoc is the center block plus (0.5, 1.5, 0.5), so the player lands at offset (-2.5,
		// 2.5, 0.5), on top of the upper stair at (-3, 1, 0).
		player.teleport(centerLoc.clone().add(-3.0D, 1.0D, 0.0D));

		Sched.delay(() -> {
			HandlerList.unregisterAll(listener);

			for (Block block : blocks) {
				// Type id 0 empties each block, and the matching storage entry is removed with it.
				block.setTypeIdAndData(0, (byte) 0, false);

				GadgetStorage.PLACED_BLOCKS.remove(block);
			}

			center.getWorld().playSound(centerLoc, Sound.ENTITY_CHICKEN_EGG, 1, 1);
		}, 400L);

		return true;
	}

}
