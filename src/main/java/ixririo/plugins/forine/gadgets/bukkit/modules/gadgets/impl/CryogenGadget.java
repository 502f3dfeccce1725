/*
 * Encases a player in a temporary ice ball. Activation fills every air block within radius 2 of
 * the player's block with ice, except the block at head height, then clears them after a delay.
 * Placed blocks are tracked in the instance-wide ice set, which the fade handler uses to stop them
 * melting, and in GadgetStorage.PLACED_BLOCKS.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockFadeEvent;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;

public class CryogenGadget extends Gadget {

	public CryogenGadget() {
		super("cryogen", "Заморозка", 30_000, 79, "§7Экспериментальная технология продления жизни");

		if (!ForineGadgets.isApi()) Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
	}

	/**
	 * Shared by every activation of this gadget; a block stays here until its own activation
	 * clears it.
	 */
	private final Set<Block> ice = new HashSet<>();

	@Override
	protected boolean doActivate(@NonNull Player player) {
		World world = player.getWorld();
		Location center = player.getLocation();
		int id = Material.ICE.getId();

		int cx = center.getBlockX();
		int cy = center.getBlockY();
		int cz = center.getBlockZ();

		List<Block> dome = new ArrayList<>();

		int r = 2;
		int rs = r * r;
		for (int x = -r; x <= r; ++x) {
			for (int y = -r; y <= r; ++y) {
				for (int z = -r; z <= r; ++z) {
					// Leave the block at the player's head free
					if (x == 0 && z == 0 && y == 1) continue;

					int len = x * x + y * y + z * z;
					// Of the 125 offsets in the cube, 33 lie within the sphere (squared length 0
					// to 4), so at most 32 blocks are placed once the head slot is skipped.
					if (len > rs) continue;

					// Only air is replaced, and the cleanup sets just these recorded blocks back
					// to air.
					if (world.getBlockTypeIdAt(cx + x, cy + y, cz + z) == 0) {
						Block block = world.getBlockAt(cx + x, cy + y, cz + z);
						block.setTypeIdAndData(id, (byte) 0, false);
						ice.add(block);
						dome.add(block);
						GadgetStorage.PLACED_BLOCKS.add(block);
					}
				}
			}
		}
		Collections.shuffle(dome);

		center.getWorld().playSound(center, Sound.ENTITY_CHICKEN_EGG, 1, 1);

		Sched.delay(() -> {
			for (Block block : dome) {
				block.setTypeIdAndData(Material.AIR.getId(), (byte) 0, false);
				GadgetStorage.PLACED_BLOCKS.remove(block);
				ice.remove(block);
			}
			center.getWorld().playSound(center, Sound.BLOCK_GLASS_BREAK, 1, 1);
		}, 200);

		return true;
	}

	@EventHandler
	public void onBlockFade(BlockFadeEvent e) {
		if (ice.contains(e.getBlock())) e.setCancelled(true);
	}

}
