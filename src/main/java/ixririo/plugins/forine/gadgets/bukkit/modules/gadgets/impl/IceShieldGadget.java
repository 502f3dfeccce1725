/*
 * Builds a hollow ice dome around the player and takes it apart again after a delay. doActivate
 * puts ice into the empty cells of a thin sphere shell of radius 5. Each block the WorldGuard
 * helper reports as placed is recorded in the shared ice set and in a list kept for this
 * activation only. Five seconds later a repeating task breaks those blocks in random order. While
 * a block is still in the set, onBlockFade cancels its melting, so the dome lasts until the task
 * removes it.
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
import ixririo.plugins.forine.worldguard.bukkit.ForineWorldGuard;

@SuppressWarnings("deprecation")
public class IceShieldGadget extends Gadget {

	public IceShieldGadget() {
		super("iceshield", "Ледяной щит", 45000, 332, "§7Ставь лайк, если играешь за §bфриз мага§7!");

		if(!ForineGadgets.isApi())
			Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
	}

	private final Set<Block> ice = new HashSet<>();

	@Override
	protected boolean doActivate(@NonNull Player player) {
		World world = player.getWorld();
		Location center = player.getLocation();
		int cx = center.getBlockX();
		int cy = center.getBlockY();
		int cz = center.getBlockZ();
		List<Block> dome = new ArrayList<>();
		int r = 5;
		int rs = r * r;
		for(int x = -r; x <= r; x++)
			for(int y = -r; y <= r; y++)
				for(int z = -r; z <= r; z++) {
					// A cell is kept when its squared distance is between 15 and 25, which gives a
					// shell about one block thick. For example, (5,0,0)=25 and (4,1,0)=17 are
					// kept, while (3,2,0)=13 is inside the shell and is skipped.
					int len = x * x + y * y + z * z;
					// only the thin spherical shell around the player
					if(len <= rs && len >= rs - 10)
						if(world.getBlockTypeIdAt(cx + x, cy + y, cz + z) == Material.AIR.getId()) {
							Block block = world.getBlockAt(cx + x, cy + y, cz + z);
							// Only blocks that setBlock says were really changed are tracked, so
							// the teardown never clears blocks this activation did not place.
							if(ForineWorldGuard.setBlock(block, Material.ICE)) {
								ice.add(block);
								dome.add(block);
							}
						}
				}
		// Shuffling makes the dome crumble in scattered spots rather than layer by layer.
		Collections.shuffle(dome);
		// Starts after 100 ticks, then runs every 3 ticks and removes up to three blocks per run.
		// The task cancels itself once the list is empty.
		Sched.delay(() -> Sched.repeatAndRemember(new Runnable() {
			@Override
			public void run() {
				for(int i = 0; i < 3; i++)
					if(dome.size() == 0)
						Sched.cancel(this);
					else {
						Block block = dome.remove(0);
						// The block leaves the fade-protection set first, whatever its type is
						// now. Only blocks that are still ice are turned to air, without a physics
						// update.
						ice.remove(block);
						if(block.getType() == Material.ICE) {
							block.setType(Material.AIR, false);
							block.getWorld().playSound(block.getLocation(), Sound.BLOCK_GLASS_BREAK, 1, 1);
						}
					}
			}
		}, 3), 20 * 5);
		Sched.delay(player::updateInventory, 1);
		return true;
	}

	@EventHandler
	public void onBlockFade(BlockFadeEvent e) {
		// The set holds blocks from every dome that is still standing, so each active dome is
		// protected from melting.
		if(ice.contains(e.getBlock()))
			e.setCancelled(true);
	}

}
