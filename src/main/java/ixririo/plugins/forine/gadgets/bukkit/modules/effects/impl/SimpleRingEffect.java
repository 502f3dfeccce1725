/*
 * Ring drawing one fixed particle type, with no color or per-call variation.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.RingEffect;

public class SimpleRingEffect extends RingEffect {

	private static final Vector DOWN = new Vector(0, 0, 0);

	private ParticleEffect effect;

	public SimpleRingEffect(ParticleEffect effect) {
		this.effect = effect;
	}

	@Override
	protected void spawnParticle(Location loc) {
		// DIRECTIONAL particles take the display overload with a vector and speed 0.01, here the
		// zero vector; the rest get all-zero numeric arguments.
		if (effect.hasProperty(ParticleEffect.ParticleProperty.DIRECTIONAL)) {
			effect.display(DOWN, 0.01f, loc, 270d);
		} else {
			effect.display(0f, 0f, 0f, 0, 0, loc, 270d);
		}
	}

}
