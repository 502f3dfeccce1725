/*
 * Launches a creeper from two blocks in front of the player and ends it as a creeper-shaped
 * firework. Activation fails with a message unless the spot and the 30 blocks above it are air.
 * Otherwise the creeper is slowed and stripped of its pathfinder goals. After a 40L delay it is
 * flung upward, trailing sparks over 20 repeats, and is then removed, with a firework of a random
 * dye color fading to black launched at its position.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Fireworks;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.nms.PathfinderUtils;

public class AstroCreeperGadget extends Gadget {

	public AstroCreeperGadget() {
		super("astrocreeper", "Салют из крипера", 30000L, 397, 4);
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		// Сместить точку на 2 блока вперёд от игрока
		Location loc = player.getLocation();

		// setY(0) and normalize keep the offset horizontal, so looking up or down does not change
		// the 2-block distance.
		loc.add(loc.getDirection().setY(0).normalize().multiply(2));

		Block b = loc.getBlock();

		// Проверить, что над точкой свободно на 30 блоков вверх
		for (int i = 0; i <= 30; i++) {
			// Any non-air block in the column, including the spot itself, cancels activation and
			// returns false.
			if (b.getRelative(0, i, 0).getType() != Material.AIR) {
				player.sendMessage("§cВыйдите на пустое пространство");
				return false;
			}
		}

		Creeper creeper = player.getWorld().spawn(loc, Creeper.class);

		// Slowness together with the cleared goals keeps the creeper at the spot during the 40L
		// wait before launch.
		creeper.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20000, 10));

		PathfinderUtils.clearGoals(creeper);

		Sched.delay(() -> {
			// A single upward velocity of 3 is the whole launch; the repeats that follow only add
			// the spark trail.
			creeper.setVelocity(new Vector(0, 3, 0));

			Sched.repeatTimes(
				() -> ParticleEffect.FIREWORKS_SPARK.display(0.0F, 0.0F, 0.0F, 0.0F, 1, creeper.getLocation(), 270.0D),
				() -> {
					creeper.remove();

					FireworkEffect effect = FireworkEffect.builder()
						.with(FireworkEffect.Type.CREEPER)
						.withColor(Rand.element(DyeColor.values()).getColor())
						.withFade(Color.BLACK)
						.build();

					Fireworks.launch(creeper.getLocation(), effect);
				}, 20, 1L
			);
		}, 40L);

		return true;
	}

}
