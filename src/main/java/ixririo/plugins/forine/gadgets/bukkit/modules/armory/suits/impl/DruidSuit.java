/*
 * Gives each full-suit wearer six owned, green-collared wolves and despawns them when the suit
 * comes off or the player quits. The wolves map ties each player to their pack. Listeners cancel
 * right-clicks on any tracked wolf. A periodic sweep removes wolves that carry the druid name but
 * whose owner is no longer online, including wolves no longer held in the map.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class DruidSuit extends Suit {

	private static final String TEXTURE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTBmNTM0YmI1ZTZkY2RmMzg3MWI5YjZjZThhNGRhMTgyMjRmM2ZjYjFmZTE0Y2JlYTliMWMzZmNiYTUwMjkifX19";

	/**
	 * One six-wolf array per wearer. despawnWolves removes the entry, and onWear replaces it.
	 */
	private final Map<Player, Wolf[]> wolves = new HashMap<>();

	public DruidSuit() {
		super("druid", "друида", "6 волков-питомцев нахалявку!", 4);

        if (!ForineGadgets.isApi()) {
            Bukkit.getPluginManager().registerEvents(new Listener() {

                @EventHandler
                public void onPlayerQuit(PlayerQuitEvent e) {
                    despawnWolves(e.getPlayer());
                }

                @EventHandler
                public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
                    // Both the plain and the at-entity interact events are cancelled for tracked
                    // wolves, so either kind of right-click is blocked.
                    cancelEvent(e, e.getRightClicked());
                }

                @EventHandler
                public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent e) {
                    cancelEvent(e, e.getRightClicked());
                }

                private void cancelEvent(Cancellable e, Entity clicked) {
                    // Scans every tracked wolf of every player and stops at the first match.
                    // Clicks on untracked entities go through unchanged.
                    for (Wolf[] w : DruidSuit.this.wolves.values()) {
                        for (Wolf wolf : w) {
                            if (clicked.equals(wolf)) {
                                e.setCancelled(true);

                                return;
                            }
                        }
                    }
                }

            }, ForineGadgets.getInstance());

            // Runs with period 100 in every world. Matching on the custom name set in onWear finds
            // wolves even if they are missing from the map.
            Sched.repeat(() -> {
                for (World world : Bukkit.getWorlds()) {
                    for (Wolf wolf : world.getEntitiesByClass(Wolf.class)) {
                        if ("§7Волк друида".equals(wolf.getCustomName()) && wolf.getOwner() != null) {
                            // Bukkit.getPlayer by name gives null when that player is not online,
                            // so such wolves are removed.
                            Player player = Bukkit.getPlayer(wolf.getOwner().getName());

                            if (player == null || !player.isOnline()) wolf.remove();
                        }
                    }
                }
            }, 100);
        }
	}

	private void despawnWolves(Player player) {
		// remove() takes the entry out and returns it in one step. It gives null when the player
		// has no pack, and then nothing happens.
		Wolf[] w = this.wolves.remove(player);

		if (w != null) {
			for (Wolf wolf : w) wolf.remove();
		}
	}

	@Override
	public void onWear(Player player) {
		// onWear runs again while the same suit stays full, so the earlier wolves go first.
		despawnWolves(player);

		Wolf[] w = new Wolf[6];

		// j is not reset for each wolf, so each wolf takes the next horizontal BlockFace and no
		// two wolves share a direction.
		for (int i = 0, j = 0; i < w.length; i++) {
			BlockFace face;

			do {
				face = BlockFace.values()[j++];
			} while (face.getModY() != 0);

			// The face's modX and modZ put the wolf one block off the player's position in that
			// direction.
			w[i] = player.getWorld().spawn(player.getLocation().add(face.getModX(), 0.0D, face.getModZ()), Wolf.class);

			w[i].setOwner(player);
			w[i].setCollarColor(DyeColor.GREEN);
			// This exact name is what the sweep at the top matches, so the two strings must stay
			// equal.
			w[i].setCustomName("§7Волк друида");
		}

		// The map is filled only after all six wolves exist, so the interact listener never sees a
		// partial array.
		this.wolves.put(player, w);
	}

	@Override
	public void tickFullSuit(Player player) {

	}

	@Override
	public void onUnwear(Player player) {
		despawnWolves(player);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull(TEXTURE);
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), DyeColor.GREEN.getColor());
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), DyeColor.GREEN.getColor());
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), DyeColor.GREEN.getColor());
	}


}
