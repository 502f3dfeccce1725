/*
 * Shows an explosion at the player, pushes nearby players in the same world away from it, and
 * teleports the player to the WorldGuard spawn.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.worldguard.bukkit.ForineWorldGuard;

public class SuicideGadget extends Gadget {

	public SuicideGadget() {
		super("suicide", "Самоубийство", 30000L, 331,
			new String[] {"§7Роскомнадзор, не бань пж"});
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Location center = player.getLocation().add(0, 0.8, 0);

		ParticleEffect.EXPLOSION_HUGE.display(0, 0, 0, 0, 1, center, 270);
		player.getWorld().playSound(center, Sound.ENTITY_GENERIC_EXPLODE, 1, 1);

		for(Player p : Bukkit.getOnlinePlayers()) {
			// The same-world check is needed because distance throws across worlds.
			if(p.getWorld() == player.getWorld()) {
				double dist = p.getLocation().distance(center);

				if(dist < 15) {
					// Speed falls off linearly from 0.8 at the center to 0 at 15 blocks: at 7.5
					// blocks it is 0.4.
					double speed = (1 - (dist / 15)) * 0.8;

					p.setVelocity(p.getLocation().toVector()
						.subtract(center.toVector()).normalize().multiply(speed));
				}
			}
		}

		player.teleport(ForineWorldGuard.getInstance().getSpawn());

		return true;
	}

}
