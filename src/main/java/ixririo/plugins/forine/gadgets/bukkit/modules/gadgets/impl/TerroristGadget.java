/*
 * Spawns a villager one block in front of the player that counts down on its name tag and then
 * bursts into emeralds that cannot be picked up. The countdown task and the explosion are
 * scheduled separately, and only their delay arguments line them up.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.ItemManager;

public class TerroristGadget extends Gadget {

	public TerroristGadget() {
		super("terrorist", "Житель-террорист", 30 * 1000L, 372,
			new String[] {"§7Бог Велик!"});
	}

	@Override
	protected boolean doActivate(@NonNull Player p) {
		Location loc = p.getLocation();
		// Zeroing Y before normalizing keeps the step horizontal, so the villager stands level
		// with the player instead of following the look pitch.
		loc.add(loc.getDirection().setY(0).normalize());

		Villager villager = p.getWorld().spawn(loc, Villager.class);

		// A one-element array gives the lambda a counter it can change. The label shows the value
		// before decrementing, so it reads 5, then 4, and so on.
		final int[] sec = new int[] {5};

		Sched.repeatTimes(() -> {
			villager.setCustomName("§7[" + (sec[0]--) + "] §cАллах Акбар!");
			villager.setCustomNameVisible(true);

			villager.getWorld().playSound(villager.getEyeLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
		}, () -> {}, 5, 20);

		Sched.delay(() -> {
			// The location is read before remove so the burst happens where the villager stood.
			Location center = villager.getLocation().add(0, 1, 0);

			villager.remove();

			ParticleEffect.EXPLOSION_HUGE.display(0, 0, 0, 0, 1, center, 100);
			villager.getWorld().playSound(center, Sound.ENTITY_GENERIC_EXPLODE, 1, 1);

			for(int i = 0; i < 20; i++) {
				ItemStack item = ItemUtils.getItem(Material.EMERALD, Rand.colorCodes(6, true));
				if(Rand.om.nextBoolean())
					item.addUnsafeEnchantment(Enchantment.LUCK, 1);

				Item drop = villager.getWorld().dropItem(center, item);
				drop.setPickupDelay(20 * 1000); // 20K = не подберешь

				Vector vec = new Vector(Rand.nextSignedDouble(),
					Rand.om.nextDouble(), Rand.nextSignedDouble());
				// The random direction is normalized before scaling, so each drop leaves at the
				// same speed of 0.3 whatever numbers were drawn.
				drop.setVelocity(vec.normalize().multiply(0.3));

				ItemManager.waitWhenOnGroundAndRemove(drop, 50);
			}
		}, 5 * 20);

		return true;
	}

}
