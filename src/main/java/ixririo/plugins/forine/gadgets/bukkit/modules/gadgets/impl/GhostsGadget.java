/*
 * Spawns three invisible armor stands around the player, each wearing the player's head, and each
 * moved by a GhostMoveController while trailing smoke. spawnGhost sets up one stand with two
 * tasks: a repeating task that ticks the controller and shows smoke, and a delayed task that
 * removes the stand after 300 with a small burst of smoke. The repeating task cancels itself once
 * it sees that the stand is dead.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.utils.GhostMoveController;

public class GhostsGadget extends Gadget {

	public GhostsGadget() {
		super("ghosts", "Призраки", 60000L, 383, "§7Такого безумия испугается даже мертвый!");
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Location location = player.getLocation().add(0D, 1D, 0D);

		// The angles 0, 120 and 240 place the ghosts on a unit circle one block above the player's
		// feet; for example, 120 degrees gives offsets of -0.5 on x and about 0.87 on z.
		for (int angle = 0; angle < 360; angle += 120) {
			double rad = Math.toRadians(angle);
			this.spawnGhost(location.clone().add(Math.cos(rad), 0D, Math.sin(rad)), player);
		}

		return true;
	}

	private void spawnGhost(Location loc, Player owner) {
		ArmorStand stand = loc.getWorld().spawn(loc, ArmorStand.class);

		stand.setVisible(false);
		stand.setGravity(false);

		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
		meta.setOwner(owner.getName());
		item.setItemMeta(meta);

		stand.setHelmet(item);

		GhostMoveController controller = new GhostMoveController(owner, stand);

		Sched.repeatAndRemember(new Runnable() {

			@Override
			public void run() {
				// The stand becomes dead after the delayed removal, and that is what stops this
				// repeating task.
				if (stand.isDead()) {
					Sched.cancel(this);
				} else {
					Location particle = stand.getEyeLocation().add(0D, 0D, 0D);

					ParticleEffect.SMOKE_NORMAL.display(0f, 0f, 0f, 0f, 1, particle, 270D);

					controller.tick();
				}
			}

		}, 1L);

		Sched.delay(() -> {
			stand.remove();

			// This draws a 3x3x3 grid of smoke points spaced 0.6 / 3 = 0.2 apart, covering offsets
			// 0, 0.2 and 0.4 on each axis from the eye location.
			int parts = 3;

			// The eye location is read after remove(), so the burst appears where the stand last
			// stood.
			Location location = stand.getEyeLocation();

			for (int x = 0; x < parts; x++) {
				for (int y = 0; y < parts; y++) {
					for (int z = 0; z < parts; z++) {
						Location particle = location.clone().add(0.6D / parts * x, 0.6D / parts * y, 0.6D / parts * z);
						ParticleEffect.SMOKE_NORMAL.display(0f, 0f, 0f, 0f, 1, particle, 270D);
					}
				}
			}
		}, 300L);
	}

	@Override
	public String getPermission() {
		return "forine.sponsor";
	}

}
