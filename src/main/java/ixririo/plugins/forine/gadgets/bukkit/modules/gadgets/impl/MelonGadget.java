/*
 * Throws a melon block from the player's eyes. When it tries to land, the landing is cancelled and
 * replaced by an explosion effect and four melon slices whose random-colour names end in "lol". A
 * player who picks up one of these slices gets Speed and a burp sound, and then every "lol" melon
 * is cleared from their main inventory. Two sets track the thrown melons and the dropped slices.
 * Dead entries are pruned on each activation. Use requires the forine.premium permission.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class MelonGadget extends Gadget {

	public MelonGadget() {
		super("melon", "Арбузный запуск", 20000, 360, "§7Поедание множества арбузов", "§7приведет вас в туалет");

		if(!ForineGadgets.isApi())
			Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
	}

	private final Set<Entity> blocks = new HashSet<>();
	private final Set<Entity> items = new HashSet<>();

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Location loc = player.getEyeLocation();
		FallingBlock block = player.getWorld().spawnFallingBlock(loc, Material.MELON_BLOCK, (byte) 0);
		// The launch velocity is the look direction scaled by 2.1.
		block.setVelocity(loc.getDirection().multiply(2.1d));
		blocks.add(block);
		// Melons that broke without landing and slices nobody picked up are dropped here.
		blocks.removeIf(Entity::isDead);
		items.removeIf(Entity::isDead);
		return true;
	}

	@EventHandler
	public void onEntityChangeBlock(EntityChangeBlockEvent e) {
		Entity entity = e.getEntity();
		// remove returns true only for melons thrown here, so other falling blocks land normally.
		// Cancelling stops the melon from turning into a block.
		if(blocks.remove(entity)) {
			e.setCancelled(true);
			Location loc = entity.getLocation().add(0.5d, 0.5d, 0.5d);
			ParticleEffect.EXPLOSION_LARGE.display(0, 0, 0, 0, 1, loc, 270d);
			loc.getWorld().playSound(loc, Sound.ENTITY_GENERIC_EXPLODE, 1, 1);
			// Each slice gets a fresh random colour prefix, but all names end in "lol". The pickup
			// cleanup relies on that suffix.
			for(int i = 0; i < 4; i++) {
				Item item = loc.getWorld().dropItemNaturally(loc,
						ItemUtils.getItem(Material.MELON, Rand.colorCodes(4, true) + "lol"));
				items.add(item);
			}
		}
	}

	@EventHandler
	public void onPlayerItemPickup(PlayerPickupItemEvent e) {
		Item item = e.getItem();
		// Only tracked slices trigger the effect, and removing them here means each slice fires
		// once.
		if(items.remove(item)) {
			Player player = e.getPlayer();
			// Amplifier 2 is Speed III, lasting 10*20 = 200 ticks.
			player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 10 * 20, 2));
			player.playSound(player.getEyeLocation(), Sound.ENTITY_PLAYER_BURP, 1, 1);
			// The cleanup is deferred because the picked-up stack enters the inventory only after
			// the event. Slots 0 to 35 cover the hotbar and main storage. Only melons whose
			// display name ends in "lol" are cleared, which also takes slices from other throws.
			Sched.delay(() -> {
				for(int slot = 0; slot < 36; slot++) {
					ItemStack i = player.getInventory().getItem(slot);
					if(i != null && i.getType() == Material.MELON && i.hasItemMeta() &&
							i.getItemMeta().hasDisplayName() && i.getItemMeta().getDisplayName().endsWith("lol"))
						player.getInventory().setItem(slot, null);
				}
			});
		}
	}

	@Override
	public String getPermission() {
		return "forine.premium";
	}

}
