/*
 * Builds a temporary piñata one block ahead of the player: a column of eight fence blocks with a
 * chicken leashed to its top. A timer tears it all down after 30 seconds. The nested Pinata
 * records what was built so that one remove() call undoes it, and the chickens map lets the damage
 * handler recognise piñata chickens. Hitting such a chicken deals no damage but drops a random
 * item from TYPES that players cannot pick up.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

import net.minecraft.server.v1_9_R2.BlockPosition;
import net.minecraft.server.v1_9_R2.EntityInsentient;
import net.minecraft.server.v1_9_R2.EntityLeash;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.ItemManager;
import ixririo.plugins.forine.worldguard.bukkit.ForineWorldGuard;

public class PinataGadget extends Gadget {

	/**
	 * remove() checks each part for null or death, so it also works on a half-built piñata, as
	 * when doActivate aborts.
	 */
	private static class Pinata {

		private List<Block> fence = new ArrayList<>();
		private EntityLeash hitch;
		private Chicken chicken;

		/**
		 * Fence blocks are turned to air without physics and taken out of PLACED_BLOCKS.
		 */
		public void remove() {
			this.fence.forEach(b -> {
				GadgetStorage.PLACED_BLOCKS.remove(b);
				b.setType(Material.AIR, false);
			});

			if (this.chicken != null && !this.chicken.isDead()) this.chicken.remove();

			// Marking the leash knot dead lets the server discard it.
			if (this.hitch != null && !this.hitch.dead) this.hitch.dead = true;
		}

	}

	private final Map<Chicken, Pinata> chickens = new HashMap<>();

	/**
	 * The repeated FEATHER entries weight the draw; with an even pick over the five entries, four
	 * drops in five are feathers.
	 */
	public static final Material[] TYPES = new Material[] {
		Material.FEATHER,
		Material.FEATHER,
		Material.FEATHER,
		Material.FEATHER,
		Material.DIAMOND
	};

	public PinataGadget() {
		super("pinata", "Пиньята", 60000, 85, "§7Возможно из нее сыплются конфеты.");

		if (!ForineGadgets.isApi())
			Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Location loc = player.getLocation();
		// Flattening and normalising the direction puts the column one block ahead at foot level
		// whatever the player's pitch; note that loc.add changes loc itself, so start and loc are
		// the same object.
		Vector dir = loc.getDirection().setY(0).normalize();

		Location start = loc.add(dir);

		Pinata pinata = new Pinata();

		// Checks offsets 0 to 7 upward; the first non-air block aborts and removes the fences
		// placed so far.
		for (int i = 0; i < 8; i++) {
			Block b = start.clone().add(0, i, 0).getBlock();

			if (b.getType() != Material.AIR) {
				player.sendMessage("§cТут нельзя построить пиньяту");

				pinata.remove();

				return false;
			}

			// A block refused by ForineWorldGuard.setBlock is skipped without aborting, so the
			// column can have gaps.
			if (ForineWorldGuard.setBlock(b, Material.FENCE)) {
				GadgetStorage.PLACED_BLOCKS.add(b);
				pinata.fence.add(b);
			}
		}

		// The chicken spawns at the top height, one further step along dir, beside the column.
		pinata.chicken = start.getWorld().spawn(start.clone().add(0, 7, 0).add(dir), Chicken.class);

		// The leash knot sits on the top fence at offset 7 and is attached through the server's
		// internal entity handles.
		Block fence = start.clone().add(0, 7, 0).getBlock();
		final EntityLeash leash = new EntityLeash(((CraftWorld) start.getWorld()).getHandle(),
				new BlockPosition(fence.getX(), fence.getY(), fence.getZ()));
		((CraftWorld) start.getWorld()).getHandle().addEntity(leash);
		pinata.hitch = leash;
		((EntityInsentient) ((CraftEntity) pinata.chicken).getHandle()).setLeashHolder(pinata.hitch, true);

		chickens.put(pinata.chicken, pinata);

		// 20 * 30 = 600 ticks, or 30 seconds at 20 ticks per second.
		Sched.delay(() -> {
			pinata.remove();
			chickens.remove(pinata.chicken);
		}, 20 * 30);

		return true;
	}

	/**
	 * At HIGHEST priority this runs after lower listeners, so un-cancelling with zero damage
	 * overrides any earlier cancel: the hit registers but the chicken takes no harm.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityDamage(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Chicken && this.chickens.containsKey(e.getEntity()))) return;

		e.setDamage(0d);
		e.setCancelled(false);

		Chicken chicken = (Chicken) e.getEntity();

		Item item = chicken.getWorld().dropItemNaturally(chicken.getEyeLocation(),
				ItemUtils.getItem(Rand.element(TYPES), Rand.colorCodes(3, true) + "lol"));
		// A 10000-tick pickup delay keeps players from collecting the drop; ItemManager removes
		// it, given 40.
		item.setPickupDelay(10000);
		ItemManager.waitWhenOnGroundAndRemove(item, 40);
	}
}
