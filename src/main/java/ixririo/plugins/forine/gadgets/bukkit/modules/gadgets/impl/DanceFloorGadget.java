/*
 * Builds a temporary 5 by 5 carpet dance floor at the player's block level, with a piston, two
 * jukeboxes and a carpet row along one edge. It plays a random record to the players online at
 * that moment and re-randomizes the inner carpet colors on a repeating task. After a delay it
 * cancels that task, sets every placed block to air and stops the record for the same players.
 * Every placed block is also in GadgetStorage.PLACED_BLOCKS while it stands.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;
import ixririo.plugins.forine.gadgets.bukkit.modules.music.RecordType;

public class DanceFloorGadget extends Gadget {

	public DanceFloorGadget() {
		super("dancefloor", "Дискотека", 60_000, 201, "§7Персональный танцпол");
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Block center = player.getLocation().getBlock();
		Location centerLoc = center.getLocation().add(0.5, 0.5, 0.5);

		int r = 2;
		for (int x = -r; x <= r; ++x) {
			for (int z = -r; z <= r; ++z) {
				Block floor = center.getRelative(x, -1, z);
				// The first pass only validates: every column needs an occluding floor block and
				// air in the two blocks above it, or activation fails with a message before
				// anything is placed.
				if (floor.getType().isOccluding()) {
					for (int y = 0; y < 2; ++y) {
						Block rel = center.getRelative(x, y, z);
						if (rel.getType() != Material.AIR) {
							player.sendMessage("§cЗдесь нельзя разместить дискотеку: §7недостаточно места");
							return false;
						}
					}
				} else {
					player.sendMessage("§cЗдесь нельзя разместить дискотеку: §7дискотека должна стоять на блоках");
					return false;
				}
			}
		}

		Set<Block> blocks = new HashSet<>();
		Set<Block> colors = new HashSet<>();

		for (int x = -r; x <= r; ++x) {
			for (int z = -r; z <= r; ++z) {
				int ax = Math.abs(x);
				int az = Math.abs(z);
				// The inner 3 by 3 gets random carpet data 0 to 15; the outer ring, for example x
				// = 2, z = 1, gets data 15 and never changes.
				if (ax != r && az != r) {
					int data = Rand.om.nextInt(16);
					Block wool = center.getRelative(x, 0, z);
					wool.setTypeIdAndData(Material.CARPET.getId(), (byte) data, false);
					colors.add(wool);

					blocks.add(wool);
					GadgetStorage.PLACED_BLOCKS.add(wool);
				} else {
					Block wool = center.getRelative(x, 0, z);
					wool.setTypeIdAndData(Material.CARPET.getId(), (byte) 15, false);
					blocks.add(wool);
					GadgetStorage.PLACED_BLOCKS.add(wool);
				}
			}
		}

		// These three overwrite the ring carpets at x = r, z = -1 to 1.
		Block piston = center.getRelative(r, 0, 0);
		piston.setTypeIdAndData(Material.PISTON_BASE.getId(), (byte) 1, false);
		blocks.add(piston);

		Block juke1 = center.getRelative(r, 0, 1);
		juke1.setTypeIdAndData(Material.JUKEBOX.getId(), (byte) 0, false);
		blocks.add(juke1);

		Block juke2 = center.getRelative(r, 0, -1);
		juke2.setTypeIdAndData(Material.JUKEBOX.getId(), (byte) 0, false);
		blocks.add(juke2);

		GadgetStorage.PLACED_BLOCKS.add(piston);
		GadgetStorage.PLACED_BLOCKS.add(juke1);
		GadgetStorage.PLACED_BLOCKS.add(juke2);

		for (int z = -1; z <= 1; ++z) {
			// Sits on top of the piston and jukeboxes, one level above the floor.
			Block carpet = center.getRelative(r, 1, z);
			carpet.setTypeIdAndData(Material.CARPET.getId(), (byte) 7, false);
			blocks.add(carpet);
			GadgetStorage.PLACED_BLOCKS.add(carpet);
		}

		// Remembers who heard the record so that exactly those players get the stop effect, even
		// if others join later.
		Set<Player> hearing = new HashSet<>();
		int id = Rand.element(RecordType.values()).id;
		for (Player p : Bukkit.getOnlinePlayers()) {
			hearing.add(p);
			p.playEffect(centerLoc, Effect.RECORD_PLAY, id);
		}

		int task = Sched.repeat(() -> {
			for (Block block : colors) {
				int data = Rand.om.nextInt(16);
				block.setTypeIdAndData(Material.CARPET.getId(), (byte) data, false);
			}
		}, 20);

		Sched.delay(() -> {
			Sched.cancel(task);
			for (Block block : blocks) {
				block.setTypeIdAndData(Material.AIR.getId(), (byte) 0, false);
				GadgetStorage.PLACED_BLOCKS.remove(block);
			}
			for (Player p : hearing) p.playEffect(centerLoc, Effect.RECORD_PLAY, 0);
			center.getWorld().playSound(centerLoc, Sound.ENTITY_CHICKEN_EGG, 1, 1);
		}, 5 * 60);

		return true;
	}

}
