/*
 * Lets full-suit wearers drop a primed TNT by starting to sneak, with a cooldown. The explosion
 * breaks no blocks and throws nearby players outward. The wearing set gates the sneak listener and
 * is filled by onWear and emptied by onUnwear or on quit. The tnt set marks which explosions
 * belong to this suit. The cooldown set limits each player to one TNT until a delayed task frees
 * them.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class ExploderSuit extends Suit {

	private static final String TEXTURE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWNjMDJkNDhkOTVhZTI2OWYzNGUzMzY5OWUzMzlmNDVhNTgwYTE1MGYzZWNhZThlYjZhZjEyYjZiZmVmNDk0ZiJ9fX0=";

	/**
	 * TNT spawned by this suit, so the explode listener can tell it apart from other explosions.
	 */
	private final Set<Entity> tnt = new HashSet<>();
	private final Set<Player> wearing = new HashSet<>();
	/**
	 * Players who must wait before dropping another TNT; entries are removed by a delayed task.
	 */
	private final Set<Player> cooldown = new HashSet<>();

	public ExploderSuit() {
		super("exploder", "подрывника", "Shift - поставить динамит", 4);

        if (!ForineGadgets.isApi()) {
            Bukkit.getPluginManager().registerEvents(new Listener() {

                @EventHandler
                public void onPlayerQuit(PlayerQuitEvent e) {
                    // Quitting is treated like taking the suit off, so the player leaves the
                    // wearing set.
                    onUnwear(e.getPlayer());
                }

                @EventHandler
                public void onEntityExplode(EntityExplodeEvent e) {
                    // remove() returns true only for this suit's TNT, and the same call drops it
                    // from the set.
                    if (ExploderSuit.this.tnt.remove(e.getEntity())) {
                        TNTPrimed tnt = (TNTPrimed) e.getEntity();

                        // Waits 2 before pushing players, then reads the TNT's last location as
                        // the blast centre.
                        Sched.delay(() -> {
                            Location center = tnt.getLocation();

                            for (Player player : Bukkit.getOnlinePlayers()) {
                                // Only players in the TNT's world are checked, because
                                // Location.distance throws across worlds.
                                if (player.getWorld() == tnt.getWorld()) {
                                    Location loc = player.getLocation();

                                    if (center.distance(loc) < 5) {
                                        // Push of speed 2 straight away from the centre. For a
                                        // player 3 blocks east, (3, 0, 0) normalises to (1, 0, 0)
                                        // and scales to (2, 0, 0).
                                        Vector vel = loc.toVector().subtract(center.toVector()).normalize().multiply(2);

                                        player.setVelocity(vel);
                                    }
                                }
                            }
                        }, 2L);

                        // An empty block list makes the explosion destroy no blocks.
                        e.blockList().clear();
                    }
                }

                @EventHandler
                public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
                    Player player = e.getPlayer();

                    // isSneaking is true only when sneaking starts. cooldown.add returns false
                    // when the player is already present, so this also blocks repeats.
                    if (ExploderSuit.this.wearing.contains(player) && e.isSneaking() && ExploderSuit.this.cooldown.add(player)) {
                        TNTPrimed tnt = player.getWorld().spawn(player.getLocation(), TNTPrimed.class);

                        // Fuse of 60 ticks, shorter than the 100 cooldown, so a player has at most
                        // one live TNT at a time.
                        tnt.setFuseTicks(60);

                        ExploderSuit.this.tnt.add(tnt);

                        Sched.delay(() -> ExploderSuit.this.cooldown.remove(player), 100L);
                    }
                }

            }, ForineGadgets.getInstance());
        }
	}

	@Override
	public void onWear(Player player) {
		this.wearing.add(player);
	}

	@Override
	public void tickFullSuit(Player player) {

	}

	@Override
	public void onUnwear(Player player) {
		this.wearing.remove(player);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull(TEXTURE);
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), DyeColor.WHITE.getColor());
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), DyeColor.BLUE.getColor());
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), DyeColor.BLACK.getColor());
	}

}
