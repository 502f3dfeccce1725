/*
 * Ring of note particles whose note value cycles 1 to 24 then 0, advancing one per call, so 25
 * values repeat.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl;

import org.bukkit.Location;

import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.RingEffect;

public class NoteRingEffect extends RingEffect {

	private int note;

	@Override
	protected void spawnParticle(Location loc) {
		note++;
		if (note > 24) {
			note = 0;
		}
		ParticleEffect.NOTE.display(new ParticleEffect.NoteColor(note), loc, 270d);
	}

}
