/*
 * Throws five primed TNT from the player's eyes in a ring, one each second, and detonates each one
 * once it lands. The shared tnts set links the delayed spawns in doActivate to a repeating task
 * that polls it and creates a block-safe explosion for each TNT found on the ground.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class TntGadget extends Gadget {

	/**
	 * Shared between the delayed spawns and the repeating task; an entry leaves the set once it
	 * lands.
	 */
	private final Set<TNTPrimed> tnts = new HashSet<>();

	public TntGadget() {
		super("tnt", "Фонтан из динамита", 40000L, 46, "§7Один из игроков после использования",
				"§7этого гаджета больше никогда не вставал...");
		if(!ForineGadgets.isApi()) {
			// Explode launched TNT as soon as it lands, without breaking blocks
			Sched.repeat(() -> {
				// Polled with a period of 1, so a landed TNT explodes almost at once.
				Iterator<TNTPrimed> iterator = tnts.iterator();
				while(iterator.hasNext()) {
					TNTPrimed tnt = iterator.next();
					if(tnt.isOnGround()) {
						tnt.remove();
						iterator.remove();
						Location loc = tnt.getLocation();
						World world = loc.getWorld();
						// Power 4, with no fire and no block damage.
						world.createExplosion(loc.getX(), loc.getY(), loc.getZ(), 4.0F, false, false);
					}
				}
			}, 1L);
			Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
		}
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		// Angles 0, 72, 144, 216 and 288 degrees cover a full circle; the delays are 0, 20, 40, 60
		// and 80.
		for(int i = 0; i < 5; i++) {
			int index = i;
			Sched.delay(() -> {
				TNTPrimed tnt = player.getWorld().spawn(player.getEyeLocation(), TNTPrimed.class);
				// For index 1: 72 degrees gives x≈0.309 and z≈0.951, so the velocity is (0.093,
				// 0.6, 0.285).
				double angle = index * 72;
				double x = Math.cos(Math.toRadians(angle));
				double z = Math.sin(Math.toRadians(angle));
				tnt.setVelocity(new Vector(x, 2.0D, z).multiply(0.3D));
				// The fuse is long enough that the landing check explodes the TNT first.
				tnt.setFuseTicks(10000);
				tnts.add(tnt);
			}, 20 * i);
		}
		return true;
	}
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e) {
		
	}
	
	@Override
	public String getPermission() {
		return "forine.titan";
	}
	
}
