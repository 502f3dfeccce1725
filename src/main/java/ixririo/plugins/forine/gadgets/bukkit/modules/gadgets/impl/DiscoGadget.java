/*
 * Spawns an invisible, gravity-free armor stand wearing stained glass four blocks above a player.
 * A repeating task spins it, cycles the glass color, launches random fireworks near it and shows
 * note particles below it, then removes the stand when the task ends. Activation fails if any of
 * the three blocks above the player's feet is not air.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.Fireworks;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class DiscoGadget extends Gadget {

	public DiscoGadget() {
		super("disco", "Дискошар", 60_000, 138, "§7Стань танцором Д.И.С.К.О.!");
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		for (int i = 1; i < 4; ++i) {
			if (player.getLocation().add(0, i, 0).getBlock().getType() != Material.AIR) {
				player.sendMessage("§cНедостаточно места, выйдите на открытое пространство");
				return false;
			}
		}

		ArmorStand stand = player.getWorld().spawn(player.getLocation().add(0, 4, 0), ArmorStand.class);
		stand.setGravity(false);
		stand.setVisible(false);

		// Glass color, ticks since the last color change, ticks since the last firework
		int[] data = new int[]{0,0,0};
		stand.setHelmet(new ItemStack(Material.STAINED_GLASS, 1, (short) data[0]));

		Sched.repeatTimes(() -> {
			Location loc = stand.getLocation();
			loc.setYaw(loc.getYaw() + 10);
			stand.teleport(loc);

			// Every 20th run the glass data advances, wrapping from 15 back to 0.
			if (++data[1] == 20) {
				data[1] = 0;
				if (++data[0] == 16) data[0] = 0;
				stand.setHelmet(new ItemStack(Material.STAINED_GLASS, 1, (short) data[0]));
			}

			// Every 5th run, one random firework launches up to five blocks away horizontally and
			// up to four blocks below the stand.
			if (++data[2] == 5) {
				data[2] = 0;
				Location firework = stand.getLocation().add(Rand.inRange(-5, 5), Rand.inRange(-4, 0), Rand.inRange(-5, 5));
				Fireworks.launch(firework, Fireworks.random(1));
			}

			// loc is first moved down two blocks, and the note position is then picked at random
			// around it.
			Location note = Rand.inCuboid(loc.add(0, -2, 0), 6, -6, 6);
			ParticleEffect.NOTE.display(new ParticleEffect.NoteColor(Rand.om.nextInt(16)), note, 270);
		}, stand::remove, 160, 1);

		return true;
	}

}
