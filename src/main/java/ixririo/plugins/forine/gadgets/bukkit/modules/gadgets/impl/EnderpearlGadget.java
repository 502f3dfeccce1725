/*
 * Launches an ender pearl for the player, and when the pearl lands it fires a purple star firework
 * at both the player and the impact point. The pearls map links each launched projectile to its
 * thrower: doActivate fills it and onProjectileHit drains it. When ForineGadgets.isApi() is true,
 * neither the listener registration nor the map entries happen.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ProjectileHitEvent;

import ixririo.plugins.commons.Fireworks;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.utils.ProjectileUtils;

public class EnderpearlGadget extends Gadget {

	/**
	 * Keyed by the projectile so a hit event can find its thrower; hits from projectiles that are
	 * not in the map are ignored.
	 */
	private final Map<Projectile, Player> pearls = new HashMap<>();

	public EnderpearlGadget() {
		super("enderpearl", "Эндерпёрл", 15000L, 368, "§7Стань эндерменом! Будь эндерменом!");

		if (!ForineGadgets.isApi()) {
			Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
		}
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Projectile pearl = ProjectileUtils.launch(player, EnderPearl.class);
		// Without the hit listener (API mode) no entry would ever be removed.
		if (!ForineGadgets.isApi()) this.pearls.put(pearl, player);
		return true;
	}

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e) {
		// remove both looks up the thrower and drops the entry, so each pearl triggers the effect
		// at most once.
		Player player = this.pearls.remove(e.getEntity());

		if (player != null) {
			FireworkEffect effect = FireworkEffect.builder().with(FireworkEffect.Type.STAR)
					.withColor(Color.PURPLE).withFade(Color.BLACK).build();

			// The firework at the player is offset 0.3 on x and z and 1 up from their feet.
			Fireworks.launch(player.getLocation().add(0.3D, 1D, 0.3D), effect);
			Fireworks.launch(e.getEntity().getLocation(), effect);
		}
	}

}
