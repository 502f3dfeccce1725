/*
 * Each activation fires a snowball tagged with a random dye colour. A repeating task draws a trail
 * of that colour behind every tracked snowball each tick. On impact, solid blocks within a
 * radius-3 sphere are briefly repainted as stained clay of that colour and then restored. The
 * snowballs map links the launch in doActivate to the hit handler, and the painted set stops
 * overlapping splashes from saving an already painted block as the original.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ProjectileHitEvent;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;
import ixririo.plugins.forine.gadgets.bukkit.utils.ProjectileUtils;
import ixririo.plugins.forine.worldguard.bukkit.ForineWorldGuard;

public class PaintballGadget extends Gadget {

	/**
	 * Entries are added on launch and removed on hit, so the trail task only draws for snowballs
	 * still in flight.
	 */
	private final Map<Projectile, DyeColor> snowballs = new HashMap<>();
	/**
	 * Blocks showing paint right now; skipping them stops a second splash from saving stained clay
	 * as the type to restore.
	 */
	private final Set<Block> painted = new HashSet<>();

	public PaintballGadget() {
		super("paintball", "Пейнтбол-пушка", 2000, 419,
				"§7Стреляет почти так же, как на Сплатуне.", "§7Только мы не на Сплатуне.");

		// In API mode neither the hit listener nor the trail task is set up.
		if (!ForineGadgets.isApi()) {
			Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());

			Sched.repeat(() -> {
				for (Projectile snowball : snowballs.keySet()) {
					DyeColor color = snowballs.get(snowball);

					ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(color.getColor()), snowball.getLocation(), 257);
				}
			}, 1l);
		}
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		snowballs.put(ProjectileUtils.launch(player, Snowball.class), Rand.element(DyeColor.values()));

		return true;
	}

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e) {
		// Removal returns null for projectiles this gadget did not launch, or ones already
		// handled, so each snowball paints only once.
		DyeColor color = snowballs.remove(e.getEntity());
		if (color == null) return;

		Block center = e.getEntity().getLocation().getBlock();
		World world = center.getWorld();
		int cx = center.getX();
		int cy = center.getY();
		int cz = center.getZ();

		byte randomData = color.getData();

		// A block is inside when x²+y²+z² ≤ 9; for example offset (2,2,1) sums to 9 and is
		// painted, while (2,2,2) sums to 12 and is skipped.
		int r = 3;
		int squared = r * r;

		int delay = 0;

		for (int x = -r; x <= r; x++)
			for (int y = -r; y <= r; y++)
				for (int z = -r; z <= r; z++)

					if (x * x + y * y + z * z <= squared) {
						Block b = world.getBlockAt(cx + x, cy + y, cz + z);
						// Blocks recorded in PLACED_BLOCKS are left alone, as are blocks this
						// gadget has already painted.
						if (GadgetStorage.PLACED_BLOCKS.contains(b) || painted.contains(b)) continue;

						Material type = b.getType();
						byte data = b.getData();

						// The listed types all reach the break and are never painted.
						switch (type) {
							case SIGN_POST:
							case WALL_SIGN:
							case GLASS:
							case THIN_GLASS:
							case STAINED_GLASS_PANE:
							case SEA_LANTERN:
							case ENDER_CHEST:
							// Blocks with contents or settings, which a restore by type and data
							// would lose.
							case DISPENSER:
							case DROPPER:
							case FURNACE:
							case BURNING_FURNACE:
							case JUKEBOX:
							case NOTE_BLOCK:
							case COMMAND:
							case COMMAND_REPEATING:
							case COMMAND_CHAIN:
								break;
							default: {
								// Only occluding blocks are painted, and only when
								// ForineWorldGuard.setBlock returns true; the type and data read
								// above are what the restore puts back.
								if (type.isOccluding() && ForineWorldGuard.setBlock(b, Material.STAINED_CLAY, randomData)) {
									painted.add(b);

									// The counter grows by one per painted block, so the first
									// block returns after 40 ticks, the second after 41, and so
									// on.
									Sched.delay(() -> {
										painted.remove(b);
										b.setTypeIdAndData(type.getId(), data, false);
									}, 40 + (delay++));
								}
							}
						}
					}
	}
}
