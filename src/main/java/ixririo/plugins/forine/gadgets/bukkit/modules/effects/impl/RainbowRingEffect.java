/*
 * Ring whose hue advances 0.03 per call at full saturation and brightness, wrapping past 1.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl;

import java.awt.Color;

import org.bukkit.Location;

import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.RingEffect;

public class RainbowRingEffect extends RingEffect {

	private ParticleEffect effect;
	private float hue;

	public RainbowRingEffect(ParticleEffect effect) {
		this.effect = effect;
	}

	@Override
	protected void spawnParticle(Location loc) {
		hue += 0.03;
		if (hue > 1) {
			hue -= 1;
		}
		Color color = Color.getHSBColor(hue, 1, 1);
		// The mask drops the alpha byte getRGB adds, leaving the 24-bit value Bukkit's fromRGB
		// accepts.
		effect.display(new ParticleEffect.OrdinaryColor(org.bukkit.Color.fromRGB(color.getRGB() & 0xffffff)), loc, 270d);
	}

}
