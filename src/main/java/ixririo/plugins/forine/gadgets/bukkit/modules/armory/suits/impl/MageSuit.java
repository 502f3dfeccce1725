/*
 * Lets a wearer shoot a fireball by right-clicking air, at most once every five seconds. The
 * weared map holds, for each wearer, the time the suit was put on or the last shot. The interact
 * handler checks it and resets it after each shot. Fireballs shot this way are remembered in a
 * set, so that their explosions can be told apart and stopped from breaking blocks.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class MageSuit extends Suit {

	/**
	 * A player is a key only while wearing the suit; the value is a millisecond timestamp that
	 * starts the cooldown.
	 */
	private final Map<Player, Long> weared = new HashMap<>();

	private final Set<Entity> fireballs = new HashSet<>();

	public MageSuit() {
		super("mage", "мага", "При нажатии ПКМ вылетает огненный шар", 4);

		Bukkit.getPluginManager().registerEvents(new Listener() {

			@EventHandler
			public void onPlayerInteract(PlayerInteractEvent e) {
				Long time = MageSuit.this.weared.get(e.getPlayer());

				// A null value means the player is not wearing the suit.
				if (time == null) return;

				// More than 5000 ms must have passed, so the first shot is allowed only after five
				// seconds of wearing.
				if (time + 5000L < System.currentTimeMillis()) {
					// Only clicks into air count; right-clicking a block does not shoot.
					if (e.getAction() == Action.RIGHT_CLICK_AIR) {
						Player player = e.getPlayer();
						Location loc = player.getEyeLocation();

						// Location.add changes loc itself, so the fireball spawns one block ahead
						// of the eyes; the direction is the same afterward because it comes from
						// yaw and pitch.
						Fireball fireball = loc.getWorld().spawn(loc.add(loc.getDirection()), Fireball.class);
						// Velocity is the unit look vector, so the fireball starts at about one
						// block per tick.
						fireball.setVelocity(loc.getDirection());

						MageSuit.this.fireballs.add(fireball);

						MageSuit.this.weared.put(e.getPlayer(), System.currentTimeMillis());
					}
				}
			}

			@EventHandler
			public void onEntityExplodeEvent(EntityExplodeEvent e) {
				// Set.remove returns true only for a tracked fireball, and removing it also keeps
				// the set from growing; other explosions still break blocks as usual.
				if (MageSuit.this.fireballs.remove(e.getEntity())) {
					e.blockList().clear();
				}
			}

		}, ForineGadgets.getInstance());
	}

	@Override
	public void onWear(Player player) {
		this.weared.put(player, System.currentTimeMillis());
	}

	@Override
	public void tickFullSuit(Player player) {
	}

	@Override
	public void onUnwear(Player player) {
		// Fireballs already in flight stay tracked, so their explosions still leave blocks intact
		// after the suit is taken off.
		this.weared.remove(player);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_HELMET), Color.BLACK);
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.PURPLE);
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.PURPLE);
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.BLACK);
	}

}
