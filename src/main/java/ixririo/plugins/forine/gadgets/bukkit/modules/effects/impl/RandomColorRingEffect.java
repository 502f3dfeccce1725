/*
 * Ring whose every particle takes a fresh hue from Rand.om.nextFloat() at full saturation and
 * brightness.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl;

import java.awt.Color;

import org.bukkit.Location;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.RingEffect;

public class RandomColorRingEffect extends RingEffect {

	private ParticleEffect effect;

	public RandomColorRingEffect(ParticleEffect effect) {
		this.effect = effect;
	}

	@Override
	protected void spawnParticle(Location loc) {
		float hue = Rand.om.nextFloat();
		Color color = Color.getHSBColor(hue, 1, 1);
		// Masking with 0xffffff strips the alpha byte from getRGB so only red, green and blue
		// reach fromRGB.
		effect.display(new ParticleEffect.OrdinaryColor(org.bukkit.Color.fromRGB(color.getRGB() & 0xffffff)), loc, 270d);
	}

}
