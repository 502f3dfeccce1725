/*
 * Throws the gadget's textured head icon as an item and bursts particles where it lands. A task
 * polls the item every tick; once it is on the ground, the task removes it and plays three
 * particle effects at its spot. The task stops as soon as the item reports dead.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class PumpkinGrenadeGadget extends Gadget {

	public PumpkinGrenadeGadget() {
		super("pumpkingrenade", "Тыквенная граната", 30000, Material.SKULL_ITEM.getId(), 3,
				"§7Красочный взрыв");
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Location loc = player.getEyeLocation();
		loc.add(loc.getDirection());

		// The launch speed is 0.7 times the look direction.
		Vector vel = loc.getDirection().multiply(0.7d);

		loc.getWorld().playSound(loc, Sound.ENTITY_GHAST_SHOOT, 1, 1);

		Item i = loc.getWorld().dropItem(loc, this.getIcon());
		i.setPickupDelay(20000);
		i.setVelocity(vel);

		// The return value keeps the task running while the item lives; remove() makes isDead
		// true, so the burst plays only once.
		Sched.repeatWhile(t -> {
			if (i.isOnGround()) {
				i.remove();

				// The location is still readable after remove() and gives the last position.
				Location l = i.getLocation();

				ParticleEffect.PORTAL.display(.6f, .6f, .6f, 0f, 500, l, 50d);
				ParticleEffect.SPELL_WITCH.display(.2f, .2f, .2f, 1f, 500, l, 50d);

				for (int j = 0; j < 50; j++)
					ParticleEffect.SPELL_MOB.display(new ParticleEffect.OrdinaryColor(128, 0, 128), l, 50d);
			}

			return !i.isDead();
		}, 1l);

		return true;
	}

	@Override
	public ItemStack getIcon() {
		// The override gives both the menu icon and the thrown item this head texture; the string
		// is passed on unchanged.
		return ItemUtils.assignTexture(super.getIcon(),
				"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmVjNDE1ZDcwMmYzMjkyYTgyZjE0NzFjODc5NGNmNjMxMjJkNDQ5ZDI4YWI4ODZkNGRjNThmYWZkNjYifX19");
	}
}
