/*
 * Draws two particles per call on a radius-0.8 ring centred 0.9 above the location, tilted because
 * y follows cos like x.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.Effect;

public class DoubleRingEffect implements Effect {

	private static final Vector DOWN = new Vector(0, 0, 0);

	private ParticleEffect effect;

	private double angle;

	public DoubleRingEffect(ParticleEffect effect) {
		this.effect = effect;
	}

	@Override
	public final void spawn(Location loc) {
		double rad = 0.8;
		double x = Math.cos(angle) * rad;
		double y = Math.cos(angle) * rad;
		double z = Math.sin(angle) * rad;

		angle += 0.2791111111111104;
		if (angle > 2 * Math.PI) {
			angle -= 2 * Math.PI;
		}

		spawnParticle(loc.clone().add(x, y + 0.9, z));
		// This y uses the already-advanced angle: at angle 0 the first point is (0.8, 1.7, 0) and
		// the second about (0.8, 0.13, 0).
		y = -Math.cos(angle) * rad;
		spawnParticle(loc.clone().add(x, y + 0.9, z));
	}

	protected void spawnParticle(Location loc) {
		// Directional particles get the zero vector with speed 0.01; others get all-zero numeric
		// arguments.
		if (effect.hasProperty(ParticleEffect.ParticleProperty.DIRECTIONAL)) {
			effect.display(DOWN, 0.01f, loc, 270d);
		} else {
			effect.display(0f, 0f, 0f, 0, 0, loc, 270d);
		}
	}

}
