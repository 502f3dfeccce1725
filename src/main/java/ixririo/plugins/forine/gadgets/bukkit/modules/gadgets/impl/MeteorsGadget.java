/*
 * Rains fireballs around the player. A task repeated through Sched.repeatTimes spawns each
 * fireball 15 blocks above a random point near the player's current position, pointing and moving
 * straight down. Each fireball is added to a set. When a tracked fireball explodes,
 * onEntityExplode empties its block list, so the blast destroys no blocks.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class MeteorsGadget extends Gadget {

	public MeteorsGadget() {
		super("meteors", "Метеоритный дождь", 60000, 385,
				"§7Армагедон близко!", "§7Даже Брюс Уиллис не спасет!");

		if(!ForineGadgets.isApi())
			Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
	}

	private final Set<Entity> fireballs = new HashSet<>();

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Sched.repeatTimes(() -> {
			int rad = 12;
			// Each horizontal offset is the difference of two uniform values in [0,12), giving a
			// range of (-12,12) that clusters near zero. For example, 9.0 - 3.0 puts the point 6
			// blocks away.
			Location loc = player.getLocation().add(
					Rand.om.nextDouble() * rad - Rand.om.nextDouble() * rad,
					15, Rand.om.nextDouble() * rad - Rand.om.nextDouble() * rad);
			loc.setDirection(new Vector(0, -1, 0));
			Fireball fireball = loc.getWorld().spawn(loc, Fireball.class);
			fireball.setVelocity(new Vector(0, -1, 0));
			fireballs.add(fireball);
		}, null, 15 * 20, 1);
		return true;
	}

	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e) {
		// Removing the fireball on its explosion keeps the set from holding fireballs that have
		// already exploded. Other explosions keep their block damage.
		if(fireballs.remove(e.getEntity()))
			e.blockList().clear();
	}

}
