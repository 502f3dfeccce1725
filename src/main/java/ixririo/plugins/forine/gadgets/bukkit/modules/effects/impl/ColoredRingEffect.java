/*
 * Ring effect in one fixed color: the packed RGB Integer from EffectType is converted once in the
 * constructor into the library color and reused for every particle.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl;

import org.bukkit.Color;
import org.bukkit.Location;

import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.RingEffect;

public class ColoredRingEffect extends RingEffect {

	private ParticleEffect effect;
	private ParticleEffect.OrdinaryColor color;

	public ColoredRingEffect(ParticleEffect effect, Integer color) {
		this.effect = effect;
		this.color = new ParticleEffect.OrdinaryColor(Color.fromRGB(color));
	}

	@Override
	protected void spawnParticle(Location loc) {
		effect.display(color, loc, 270d);
	}

}
