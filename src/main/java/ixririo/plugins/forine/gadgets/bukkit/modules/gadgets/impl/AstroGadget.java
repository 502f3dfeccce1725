/*
 * Sends a villager wearing a glass helmet skyward from two blocks ahead of the player and fires a
 * random firework where it ends up. Activation is refused with a message unless the spot and the
 * 30 blocks above it are air. After a 40L delay the villager is pushed up with velocity 3 and
 * leaves a spark trail over 35 repeats, one more than the creeper version's 20. It is then removed
 * and a firework from Fireworks.random(1) is launched at its last location.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Fireworks;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class AstroGadget extends Gadget {

	public AstroGadget() {
		super("astro", "Житель астронавт", 45000L, 383, 120, "§7Прямиком на луну!");
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		// Сместить точку на 2 блока вперёд от игрока
		Location loc = player.getLocation();

		// The direction is flattened and normalized, so the offset is always two blocks along the
		// ground.
		loc.add(loc.getDirection().setY(0).normalize().multiply(2));

		Block b = loc.getBlock();

		// Проверить, что над точкой свободно на 30 блоков вверх
		for (int i = 0; i <= 30; i++) {
			if (b.getRelative(0, i, 0).getType() != Material.AIR) {
				player.sendMessage("§cВыйдите на пустое пространство");
				return false;
			}
		}

		Villager villager = player.getWorld().spawn(loc, Villager.class);

		// Level 100 slowness holds the villager in place during the 40L wait, since its AI goals
		// are left in place.
		villager.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20000, 100));

		villager.getEquipment().setHelmet(new ItemStack(Material.STAINED_GLASS));

		Sched.delay(() -> {
			villager.setVelocity(new Vector(0, 3, 0));

			Sched.repeatTimes(
				() -> ParticleEffect.FIREWORKS_SPARK.display(0.0F, 0.0F, 0.0F, 0.0F, 1, villager.getLocation(), 270.0D),
				() -> {
					villager.remove();

					// The location is read after remove, so the firework goes off at the
					// villager's final position.
					Fireworks.launch(villager.getLocation(), Fireworks.random(1));
				}, 35, 1L
			);
		}, 40L);

		return true;
	}

}
