/*
 * Draws one frame of a particle effect at a given location.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.effects;

import org.bukkit.Location;

public interface Effect {
	
	void spawn(Location loc);
	
}
