/*
 * Builds a temporary 7 by 7 ice trampoline around the player, launches whoever steps on its ice,
 * and removes it after a delay. Placement starts only once every check has passed. Each placed
 * block goes into a local set and into the shared GadgetStorage.PLACED_BLOCKS. The scheduled
 * cleanup takes each block out of both and unregisters the move listener.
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

public class SnowBatutGadget extends Gadget {

	public SnowBatutGadget() {
		super("snowbatut", "Новогодний батут", 2 * 60000L, 154,
			new String[] {"§7Персональный ледяной батут"});
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Block center = player.getLocation().getBlock();
		Location centerLoc = center.getLocation().add(0.5, 1.5, 0.5);

		int r = 3;

		// x starts at -5 rather than -3 so the air check also covers the two stair positions west
		// of the pad. Only the four corners, where |x| = |z| = 3, need an occluding block beneath
		// them.
		for(int x = -r - 2; x <= r; x++) {
			for(int z = -r; z <= r; z++) {
				int ax = Math.abs(x);
				int az = Math.abs(z);

				// Проверим землю
				if(ax == r && az == r) {
					Block floor = center.getRelative(x, -1, z);
					if(!floor.getType().isOccluding()) {
						player.sendMessage("§cЗдесь нельзя разместить батут: §7батут должен стоять на блоках");
						return false;
					}
				}

				// Проверим воздух
				for(int y = 0; y < 4; y++) {
					Block rel = center.getRelative(x, y, z);
					if(rel.getType() != Material.AIR) {
						player.sendMessage("§cЗдесь нельзя разместить батут: §7недостаточно места");
						return false;
					}
				}
			}
		}

		final Set<Block> blocks = new HashSet<>();

		for(int x = -r; x <= r; x++) {
			for(int z = -r; z <= r; z++) {
				int ax = Math.abs(x);
				int az = Math.abs(z);
				boolean corner = (ax == r && az == r); // 4 угла
				boolean border = x == -r || x == r || z == -r || z == r;

				Block block = center.getRelative(x, 1, z);

				if(border) {
					// Снег вверху
					Block snow = center.getRelative(x, 2, z);
					// The layer value is the smaller offset, because on the border one offset is
					// always 3: x = 3, z = 1 gives 1, and a corner gives 3.
					snow.setTypeIdAndData(Material.SNOW.getId(),
						(byte) Math.min(Math.abs(x), Math.abs(z)), false);

					blocks.add(snow);
					GadgetStorage.PLACED_BLOCKS.add(snow);
				}

				// Only the plain ice and packed ice inside the rim trigger the launch; the gold
				// and clay rim does not.
				if(corner)
					block.setType(Material.GOLD_BLOCK);
				else if(border)
					block.setTypeIdAndData(
						Material.STAINED_CLAY.getId(), (byte) 14, false);
				else if(x == 0 && z == 0)
					block.setType(Material.ICE);
				else
					block.setType(Material.PACKED_ICE);


				blocks.add(block);
				GadgetStorage.PLACED_BLOCKS.add(block);
			}
		}

		// The two stairs, at x = -5 on the ground and x = -4 one block up, make a step onto the
		// pad from the west.
		Block stairs = center.getRelative(-r - 2, 0, 0);
		stairs.setTypeIdAndData(Material.WOOD_STAIRS.getId(), (byte) 0, false);
		blocks.add(stairs);
		GadgetStorage.PLACED_BLOCKS.add(stairs);

		stairs = center.getRelative(-r - 1, 1, 0);
		stairs.setTypeIdAndData(Material.WOOD_STAIRS.getId(), (byte) 0, false);
		blocks.add(stairs);
		GadgetStorage.PLACED_BLOCKS.add(stairs);

		center.getWorld().playSound(centerLoc,
			Sound.ENTITY_CHICKEN_EGG, 1, 1);

		Listener listener = new Listener() {

			@EventHandler
			public void onPlayerMove(PlayerMoveEvent e) {
				// The world check comes first because Location.distance throws for locations in
				// different worlds. The radius r + 1 = 4 keeps the block lookup to the area around
				// the pad.
				if(centerLoc.getWorld() == e.getTo().getWorld() && centerLoc.distance(e.getTo()) <= r + 1) {
					// Going 0.001 below the feet picks the block the player stands on when the
					// feet rest exactly on its top face.
					Block down = e.getTo().clone().add(0, -0.001, 0).getBlock();

					if(blocks.contains(down) && (down.getType() == Material.ICE ||
						down.getType() == Material.PACKED_ICE)) {
						e.getPlayer().setVelocity(new Vector(0, 3, 0));
					}
				}
			}
		};

		Bukkit.getPluginManager().registerEvents(listener, ForineGadgets.getInstance());

		// centerLoc is already offset by 0.5, 1.5, 0.5, so this puts the player at x offset -3.5,
		// inside the x = -4 column, and at height 2.5, just above the upper stair.
		player.teleport(centerLoc.clone().add(-4, 1, 0));

		Sched.delay(() -> {
			// Unregistering first stops any launch before the ice is cleared.
			HandlerList.unregisterAll(listener);
			for(Block block : blocks) {
				block.setTypeIdAndData(Material.AIR.getId(), (byte) 0, false);
				GadgetStorage.PLACED_BLOCKS.remove(block);
			}

			center.getWorld().playSound(centerLoc,
				Sound.ENTITY_CHICKEN_EGG, 1, 1);
		}, 40 * 20);

		return true;
	}

}
