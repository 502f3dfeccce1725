/*
 * Gives a suit whose wearer, on starting to sneak, releases 20 adult chickens that follow them and
 * later vanish in fireworks. onWear and onUnwear keep the wearing set current, and quitting counts
 * as unwearing. A cooldown set limits each player to one burst per 300 ticks. The listeners exist
 * only when ForineGadgets.isApi() is false.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.Fireworks;
import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;
import ixririo.plugins.forine.gadgets.bukkit.nms.PathfinderUtils;

public class BigfootSuit extends Suit {

	private final Set<Player> wearing = new HashSet<>();
	private final Set<Player> cooldown = new HashSet<>();

	public BigfootSuit() {
		super("bigfoot", "Снежного человека", "КУРИЦЫ, НАЧИНЁННЫЕ САЛЮТАМИ", 4);

		if (!ForineGadgets.isApi()) {
			Bukkit.getPluginManager().registerEvents(new Listener() {
				@EventHandler
				public void onPlayerQuit(PlayerQuitEvent e) {
					onUnwear(e.getPlayer());
				}

				@EventHandler
				public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
					Player player = e.getPlayer();
					// cooldown.add is tested last, so a player is put on cooldown only when they
					// wear the suit and the toggle goes into sneaking; releasing shift fires this
					// event too, with isSneaking false.
					if (wearing.contains(player) && e.isSneaking() && cooldown.add(player)) {
						List<Chicken> chickens = new ArrayList<>();
						for (int i = 0; i < 20; i++) {
							// Rand.inCuboid spreads the 20 spawns over a small box around the
							// player instead of stacking them on one point.
							Location loc = Rand.inCuboid(player.getLocation(), 0.5, 0.1, 0.5);

							Chicken chicken = loc.getWorld().spawn(loc, Chicken.class);
							chicken.setAdult();
							// PathfinderUtils.setPetGoals ties each chicken's behaviour to the
							// player who triggered the burst.
							PathfinderUtils.setPetGoals(chicken, player);

							chickens.add(chicken);
						}

						// After 150 ticks (7.5 seconds) each chicken is removed, and a random
						// firework is launched at its eye location, read from the same kept
						// reference.
						Sched.delay(() -> {
							for (Chicken chicken : chickens) {
								chicken.remove();
								Fireworks.launch(chicken.getEyeLocation(), Fireworks.random(), -1);
							}
						}, 150L);

						// The 300-tick cooldown is longer than the 150-tick fuse, so one burst's
						// chickens are gone before the next burst can spawn.
						Sched.delay(() -> cooldown.remove(player), 300L);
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
		return ItemUtils.skull("eyJ0aW1lc3RhbXAiOjE0ODI1NzgxNDYwMDgsInByb2ZpbGVJZCI6IjRiMjFkNjE3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS9iOTMzNTU5MjEzZWQ0NjhjZTgxNzlkMWExOGVkNDc1MTRhNTRiYmNmYTZjZmQ1YWVlYjhiNzE5MDljOGZjYWUifX19");
	}

	@Override
	public ItemStack getChestplateItem() {
		// The three greys get lighter from chestplate to boots, ending in pure white.
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(181, 181, 181));
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.fromRGB(222, 222, 222));
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.fromRGB(255, 255, 255));
	}

}
