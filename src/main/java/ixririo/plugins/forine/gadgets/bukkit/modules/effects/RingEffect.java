/*
 * Steps a point around a horizontal circle of radius 0.6 at height 2.1 above the location, about
 * 22.5 calls per turn; subclasses choose the particle drawn there.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.effects;

import org.bukkit.Location;

public abstract class RingEffect implements Effect {

	private double angle;

	@Override
	public void spawn(Location loc) {
		double x = Math.cos(angle) * 0.6;
		double z = Math.sin(angle) * 0.6;

		angle += 0.2791111111111104;
		if (angle > 2 * Math.PI) {
			angle -= 2 * Math.PI;
		}

		spawnParticle(loc.clone().add(x, 2.1, z));
	}

	protected abstract void spawnParticle(Location loc);

}
