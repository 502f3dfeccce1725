/*
 * Runs a snowstorm around the player for a fixed number of runs, then melts the snow it placed.
 * Each run draws white dust and, when nextInt(4) returns 0, lays snow on a random nearby column.
 * Newly placed blocks are appended to a list, and the completion task later drains that list from
 * the front.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class SnowGadget extends Gadget {

	public static final ParticleEffect.OrdinaryColor WHITE
		= new ParticleEffect.OrdinaryColor(255, 255, 255);

	public SnowGadget() {
		super("snow", "Снежная буря", 60000L, 80,
			new String[] {"§7Почувствуй себя Эльзой!"});
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		final List<Block> blocks = new ArrayList<>();
		final World world = player.getWorld();

		Sched.repeatTimes(() -> {
			Location base = player.getLocation();
			// getLocation returns a new Location each time, so add changing base in place touches
			// nothing shared.
			Location center = base.add(0.3, 0.9, 0.3);

			for(int i = 0; i < 40; i++)
				ParticleEffect.REDSTONE.display(WHITE,
					Rand.inCuboid(center, 10, 6, 10), 270);

			if(Rand.om.nextInt(4) == 0) {
				int x = center.getBlockX() + Rand.inRange(-5, 5);
				int z = center.getBlockZ() + Rand.inRange(-5, 5);

				// The downward scan stops at the first non-air block. A solid block gets snow
				// above it, and a snow layer grows up to data 7 before a new layer starts above
				// it. Anything else is left alone.
				for(int y = 255; y >= 0; y--) {
					int id = world.getBlockTypeIdAt(x, y, z);
					if(id == 0) continue;

					if(Material.getMaterial(id).isSolid()) {
						// Твердый блок - спавним сверху
						Block up = world.getBlockAt(x, y + 1, z);
						up.setType(Material.SNOW, false);
						blocks.add(up);
					} else if(Material.getMaterial(id) == Material.SNOW) {
						Block snow = world.getBlockAt(x, y, z);
						if(snow.getData() < 7) {
							// Увеличиваем высоту снега
							snow.setData((byte) (snow.getData() + 1), false);
						} else {
							// Снега уже достаточно, спавним новый блок
							Block up = world.getBlockAt(x, y + 1, z);
							up.setType(Material.SNOW, false);
							blocks.add(up);
						}
					}
					break;
				}
			}
		}, () -> {
			Sched.repeatAndRemember(new Runnable() {
				@Override
				public void run() {
					if(blocks.size() == 0) {
						// Весь снег растаял
						Sched.cancel(this);
						return;
					}

					// Blocks melt oldest first, one step per run: a block at data 3 takes four
					// runs, going to 2, 1, 0 and then air.
					Block b = blocks.get(0);
					if(b.getType() != Material.SNOW) {
						// Блок почему-то стал не снегом, удаляем
						blocks.remove(0);
						return;
					}

					if(b.getData() == 0) {
						// Снега в блоке не осталось, удаляем
						b.setType(Material.AIR, false);
						blocks.remove(0);
					} else {
						// Уменьшаем слой снега
						b.setData((byte) (b.getData() - 1), false);
					}
				}
			}, 1);
		}, 15 * 20, 1);

		return true;
	}

}
