/*
 * Fills a three-block column at the player's position: ice at the feet and head, with a slab on
 * top. The player is centred in the column and white particles burst around it. Before building,
 * it checks that all three cells are air. Each block is listed in GadgetStorage.PLACED_BLOCKS
 * until its 20-second removal.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;

public class IceStatueGadget extends Gadget {

	public IceStatueGadget() {
		super("icestatue", "Ледяная статуя", 45000, 79);
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Location loc = player.getLocation();
		// Cells 0, 1 and 2 above the feet block must all be air. If any is not, the activation is
		// refused with a message and nothing is placed.
		for(int i = 0; i < 3; i++)
			if(loc.getBlock().getRelative(0, i, 0).getType() != Material.AIR) {
				player.sendMessage("§cЗдесь нельзя поставить статую: §7недостаточно места");
				return false;
			}
		// Moves the player to the centre of their block (x+0.5, z+0.5) so they sit exactly inside
		// the column.
		player.teleport(player.getLocation().getBlock().getLocation().add(0.5d, 0d, 0.5d));
		for(int i = 0; i < 3; i++) {
			Block block = loc.getBlock().getRelative(0, i, 0);
			// Index 2 is the cell above the head, so that cell gets the slab and the lower two
			// cells get ice.
			block.setType(i == 2 ? Material.STEP : Material.ICE);
			GadgetStorage.PLACED_BLOCKS.add(block);
			// After 400 ticks each block is set to air whatever it has become, and freed.
			Sched.delay(() -> {
				block.setType(Material.AIR);
				GadgetStorage.PLACED_BLOCKS.remove(block);
			}, 20 * 20);
		}
		Location center = player.getLocation().add(0, 0.5, 0);
		ParticleEffect.OrdinaryColor white = new ParticleEffect.OrdinaryColor(255, 255, 255);
		// 40 red-dust particles coloured white, each at a random point in a cuboid around a spot
		// half a block above the feet.
		for(int i = 0; i < 40; i++)
			ParticleEffect.REDSTONE.display(white, Rand.inCuboid(center, 1, 2, 1), 270.0);
		return true;
	}

}
