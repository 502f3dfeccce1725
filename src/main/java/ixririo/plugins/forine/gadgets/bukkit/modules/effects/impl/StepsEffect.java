/*
 * Trail effect: each call draws two particles at points Rand.inCuboid picks around the location
 * with arguments 0.6, 0, 0.6; unlike the rings it keeps no angle or other state between calls.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.Effect;

public class StepsEffect implements Effect {

	private static final Vector DOWN = new Vector(0, 0, 0);

	private ParticleEffect effect;

	public StepsEffect(ParticleEffect effect) {
		this.effect = effect;
	}

	@Override
	public final void spawn(Location loc) {
		for (int j = 0; j < 2; j++) {
			spawnParticle(Rand.inCuboid(loc, 0.6, 0, 0.6));
		}
	}

	protected void spawnParticle(Location loc) {
		// Same overload choice by DIRECTIONAL property as the ring effects.
		if (effect.hasProperty(ParticleEffect.ParticleProperty.DIRECTIONAL)) {
			effect.display(DOWN, 0.01f, loc, 270d);
		} else {
			effect.display(0f, 0f, 0f, 0, 0, loc, 270d);
		}
	}

}
