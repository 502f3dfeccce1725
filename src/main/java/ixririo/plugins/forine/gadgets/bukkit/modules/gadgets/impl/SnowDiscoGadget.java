/*
 * Spawns an invisible, gravity-free armor stand four blocks above the player wearing stained
 * glass, then runs two repeating tasks off it until a delayed remove kills it. Both tasks return
 * !stand.isDead(), so removing the stand ends them too.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.concurrent.atomic.AtomicInteger;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class SnowDiscoGadget extends Gadget {

	public SnowDiscoGadget() {
		super("snowdisco", "Снежная вечиринка", 60000L, 35);
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		// Only the three blocks directly above the player are checked; the stand itself sits at
		// height 4.
		for(int i = 1; i < 4; i++) {
			if(player.getLocation().add(0, i, 0).getBlock().getType() != Material.AIR) {
				player.sendMessage("§cНедостаточно места, выйдите на открытое пространство");
				return false;
			}
		}

		ArmorStand stand = player.getWorld()
			.spawn(player.getLocation().add(0, 4, 0), ArmorStand.class);
		stand.setGravity(false);
		stand.setVisible(false);

		stand.setHelmet(new ItemStack(Material.STAINED_GLASS, 1));

		AtomicInteger data = new AtomicInteger();

		Sched.repeatWhile(i -> {
			data.incrementAndGet();

			// The data value cycles 1 through 15 and then 0, which covers all 16 stained glass
			// variants.
			if(data.get() == 16)
				data.set(0);

			stand.setHelmet(new ItemStack(Material.STAINED_GLASS, 1,
				(short) data.get()));

			return !stand.isDead();
		}, 20);

		Sched.repeatWhile(i -> {
			Location loc = stand.getLocation();
			// Turning 10 degrees per run makes one full turn every 36 runs.
			loc.setYaw(loc.getYaw() + 10);
			stand.teleport(loc);

			Location center = stand.getEyeLocation()
				.add(0, -3, 0);

			for(int j = 0; j < 6; j++) {
				ParticleEffect.FIREWORKS_SPARK.display(0, 0, 0, 0, 1,
					Rand.inCuboid(center, 8, 6, 8), 270);
			}

			return !stand.isDead();
		}, 1);

		Sched.delay(stand::remove, 700);

		return true;
	}

}
