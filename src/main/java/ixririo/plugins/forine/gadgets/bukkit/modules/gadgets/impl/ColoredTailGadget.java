/*
 * Leaves recolored ground under a player. A per-use listener fires when it is created and again
 * whenever the player enters a new block; each time it overwrites occluding blocks in a disc
 * beneath the player with the next DATA value. It saves each block's old type and data in coloring
 * order and adds the block to GadgetStorage.PLACED_BLOCKS. After a delay the listener is
 * unregistered and the blocks are restored in the order they were colored, ten per run.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import ixririo.commons.pairs.Pair;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;

public class ColoredTailGadget extends Gadget {

	public ColoredTailGadget() {
		super("coloredtail", "Красочный след", 30_000, 159, 4, "§7Цветной след");
	}

	/**
	 * Data values used in order, one per spawnBlocks call, wrapping back to the first after the
	 * last.
	 */
	private static final int[] DATA = new int[]{14, 1, 4, 5, 3, 11, 10, 2};

	@Override
	protected boolean doActivate(@NonNull Player player) {
		// Original block type and data of every colored block, in coloring order
		Map<Block, Pair<Material, Byte>> colored = new LinkedHashMap<>();
		Listener listener = new Listener() {

			private int dataIndex;

			private int bx, by, bz;

			{
				// Instance initializer: colors the ground at the starting block at once, before
				// any move event arrives.
				Location loc = player.getLocation();
				this.bx = loc.getBlockX();
				this.by = loc.getBlockY();
				this.bz = loc.getBlockZ();
				spawnBlocks();
			}

			@EventHandler
			public void onPlayerMove(PlayerMoveEvent e) {
				if (e.getPlayer() == player) {
					int x = e.getTo().getBlockX();
					int y = e.getTo().getBlockY();
					int z = e.getTo().getBlockZ();

					if (bx != x || by != y || bz != z) {
						this.bx = x;
						this.by = y;
						this.bz = z;

						spawnBlocks();
					}
				}
			}

			private void spawnBlocks() {
				// Post-increment then wrap: with eight entries, the call that reads index 7 resets
				// dataIndex to 0, so the next call starts again at the first value.
				int data = DATA[dataIndex++];
				if (dataIndex == DATA.length) {
					dataIndex = 0;
				}

				int r = 2;
				int rs = r * r;
				for (int dx = -r; dx <= r; ++dx) {
					for (int dz = -r; dz <= r; ++dz) {
						// Keeps only columns inside the radius: offset (2,0) passes with 4 <= 4,
						// (2,1) is dropped with 5 > 4, which leaves 13 columns.
						if (dx * dx + dz * dz > rs) continue;
						spawnBlock(dx, dz, data);
					}
				}
			}

			private void spawnBlock(int dx, int dz, int data) {
				World world = player.getWorld();

				// Looks down for the first occluding block, stopping at any other non-air block
				Block block = null;
				// Scans at most five levels, from the player's block downward, and never below y
				// 0.
				for (int y = by; y > by - 5 && y >= 0; --y) {
					int id = world.getBlockTypeIdAt(bx + dx, y, bz + dz);
					if (Material.getMaterial(id).isOccluding()) {
						block = world.getBlockAt(bx + dx, y, bz + dz);
						break;
					} else if (id != 0) break;
				}

				// Skips blocks this use already colored and any block already in PLACED_BLOCKS, so
				// a block held by another gadget is never recorded with its changed state as the
				// original.
				if (block != null && !colored.keySet().contains(block) && GadgetStorage.PLACED_BLOCKS.add(block)) {
					Material prevType = block.getType();
					byte prevData = block.getData();
					colored.put(block, new Pair<>(prevType, prevData));
					block.setTypeIdAndData(159, (byte) data, false);
				}
			}

		};
		Bukkit.getPluginManager().registerEvents(listener, ForineGadgets.getInstance());
		Sched.delay(() -> {
			HandlerList.unregisterAll(listener);
			List<Map.Entry<Block, Pair<Material, Byte>>> blocks = new ArrayList<>(colored.entrySet());
			if (blocks.size() > 0) {
				Sched.repeatWhile(i -> {
					// Restores up to ten blocks per run and keeps repeating while any entries
					// remain.
					for (int j = 0; j < 10 && blocks.size() > 0; ++j) {
						Map.Entry<Block, Pair<Material, Byte>> e = blocks.remove(0);
						e.getKey().setTypeIdAndData(e.getValue().getA().getId(), e.getValue().getB(), false);
						GadgetStorage.PLACED_BLOCKS.remove(e.getKey());
					}
					return blocks.size() > 0;
				}, 1);
			}
		}, 5 * 60);
		return true;
	}

}
