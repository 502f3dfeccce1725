/*
 * Gives a suit whose wearer, when hit by something Utils.getDamager can resolve, is teleported
 * onto a random surface block within 15 blocks horizontally. onWear and onUnwear keep the wearing
 * set current, and quitting counts as unwearing, so players who leave drop out. The damage
 * listener checks the wearing set first, then a per-player cooldown set, and only then scans the
 * nearby columns and teleports. The listeners are registered only when ForineGadgets.isApi() is
 * false, so in that mode the suit has no effect.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.Utils;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class AngelSuit extends Suit {

	private static final String TEXTURE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZThiZTM5N2NhZmJjZjVmYThjYjRjZDc1YmI2MTc0MGIzZWRlN2FjMWNlN2Q3Njc1ZDkwOTNiMTZkZWIzMSJ9fX0=";
	/**
	 * Players with the full suit on; filled by onWear and emptied by onUnwear or on quit.
	 */
	private final Set<Player> wearing = new HashSet<>();
	/**
	 * Players who teleported within the last 200 ticks; when add returns false, a repeat hit is
	 * rejected.
	 */
	private final Set<Player> cooldown = new HashSet<>();

	public AngelSuit() {
		super("angel", "чёрного ангела", "Если на вас кликать, вы будете телепортироваться", 4);

		if (!ForineGadgets.isApi()) {
			Bukkit.getPluginManager().registerEvents(new Listener() {
				@EventHandler
				public void onPlayerQuit(PlayerQuitEvent e) {
					onUnwear(e.getPlayer());
				}

				@EventHandler
				public void onEntityDamage(EntityDamageEvent e) {
					Entity entity = e.getEntity();
					if (entity instanceof Player && wearing.contains(entity)) {
						Entity damager = Utils.getDamager(e);
						// Damage with no resolvable damager, such as a fall, neither teleports nor
						// starts the cooldown.
						if (damager == null) {
							return;
						}
						// The cooldown is claimed before the scan, so every further hit in the
						// next 10 seconds (10 * 20 ticks) returns here.
						if (!cooldown.add((Player) e.getEntity())) {
							return;
						}
						Sched.delay(() -> cooldown.remove(e.getEntity()), 10L * 20L);

						List<Block> blocks = new ArrayList<>();

						Block center = entity.getLocation().getBlock();

						int cx = center.getX(),
							cz = center.getZ();
						World world = center.getWorld();

						int r = 15;
						// Squared distances are compared, so no square root is needed: with r = 15
						// the column at x = 9, z = 12 (81 + 144 = 225) is included, while x = 11,
						// z = 11 (242) is not.
						int rs = r * r;

						// Topmost solid block of every column within the radius, except the player's own
						for (int x = -r; x <= r; x++) {
							for (int z = -r; z <= r; z++) {
								if (!(x == 0 && z == 0) && x * x + z * z <= rs) {
									// The scan runs from the top of the world downward, so the
									// first solid block found is the highest in its column; a
									// column with no solid block adds nothing.
									for (int y = 255; y >= 0; y--) {
										Material type = Material.getMaterial(world.getBlockTypeIdAt(cx + x, y, cz + z));

										if (type.isSolid()) {
											blocks.add(world.getBlockAt(cx + x, y, cz + z));
											break;
										}
									}
								}
							}
						}

						Block target = Rand.element(blocks);
						if (target != null) {
							// The offset centres the player on the block and stands them on its
							// top face; the damage itself is not cancelled.
							entity.teleport(target.getLocation().add(0.5, 1, 0.5));
						}
					}
				}
			}, ForineGadgets.getInstance());
		}
	}

	@Override
	public void onWear(Player player) {
		wearing.add(player);
	}

	@Override
	public void tickFullSuit(Player player) {}

	@Override
	public void onUnwear(Player player) {
		wearing.remove(player);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull(TEXTURE);
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), DyeColor.BLACK.getColor());
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), DyeColor.BLACK.getColor());
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), DyeColor.BLACK.getColor());
	}

}
