/*
 * Ring of redstone particles alternating orange and black on successive calls, the first being
 * orange.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl;

import org.bukkit.Location;

import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.RingEffect;

public class HalloweenRingEffect extends RingEffect {

	private static final ParticleEffect.OrdinaryColor BLACK = new ParticleEffect.OrdinaryColor(0, 0, 0);
	private static final ParticleEffect.OrdinaryColor ORANGE = new ParticleEffect.OrdinaryColor(255, 80, 0);

	private ParticleEffect.OrdinaryColor color;

	@Override
	public void spawn(Location loc) {
		// Identity comparison holds because color is only ever one of the two constants; it must
		// be set before super.spawn, which draws with it.
		if (color == null || color == BLACK) {
			color = ORANGE;
		} else {
			color = BLACK;
		}
		super.spawn(loc);
	}

	@Override
	protected void spawnParticle(Location loc) {
		ParticleEffect.REDSTONE.display(color, loc, 270d);
	}

}
