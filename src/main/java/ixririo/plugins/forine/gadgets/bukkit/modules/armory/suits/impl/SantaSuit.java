/*
 * Defines a suit of a textured skull helmet and three dyed leather pieces whose sneak action
 * launches fireworks and drops gift heads. onWear and onUnwear keep the wearing set, and a quit
 * also calls onUnwear; the sneak handler acts only for players in that set. A second set,
 * cooldown, gates the action: a player is added when the action starts and removed by a delayed
 * task. No listener is registered when ForineGadgets.isApi() returns true.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Item;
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
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.ItemManager;

public class SantaSuit extends Suit {

	private final Set<Player> wearing = new HashSet<>();
	/**
	 * Holds players whose sneak action has started and whose delayed removal has not fired yet.
	 */
	private final Set<Player> cooldown = new HashSet<>();

	// Константруктор
	public SantaSuit() {
		super("santa", "Деда Мороза",
				"Выброс салютов и подарков при нажатии Shift", 4);

		if (!ForineGadgets.isApi())
			Bukkit.getPluginManager().registerEvents(new Listener() {

				@EventHandler
				public void onPlayerQuit(PlayerQuitEvent e) {
					onUnwear(e.getPlayer());
				}

				@EventHandler
				public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
					Player player = e.getPlayer();
					if (wearing.contains(player) && e.isSneaking())
						if (cooldown.add(player)) {
							// Each run reads the player's eye location anew, so fireworks and
							// gifts follow the player as they move.
							Sched.repeatTimes(() -> {
								Fireworks.launch(player.getEyeLocation(), Fireworks.random(), 1);

								// The gift is a skull item named with three random colour codes
								// followed by fixed text; the next line gives it the head texture.
								ItemStack gift = ItemUtils.getItem(Material.SKULL_ITEM, 3, Rand.colorCodes(3, true) + "lol");
								gift = ItemUtils.assignTexture(gift, "eyJ0aW1lc3RhbXAiOjE0ODI5NDE2NzY5NjcsInByb2ZpbGVJZCI6IjRiMjFkNjE3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS8yMjM5OTUxYWJjYmYzNjJjYjhlZDg4NjY3NzE5NDY1ZmFjNWJlNTcxY2Y0ZTA1Y2MyY2M5YjkxMTE5ZDcyMzIifX19");
								Item item = player.getWorld().dropItemNaturally(player.getEyeLocation(), gift);
								// Pickup delay is counted in ticks, so 10000 keeps the gift from
								// being picked up for 500 s at 20 ticks per second.
								item.setPickupDelay(10000);
								ItemManager.waitWhenOnGroundAndRemove(item, 60); // Удалить, если лежит на земле более 3 секунд
							}, () -> {}, 40, 20L);
							// Clears the cooldown after 1200, taking Sched delays as ticks as the
							// SpidermanSuit comment does: 60 s at 20 ticks per second.
							Sched.delay(() -> cooldown.remove(player), 1200L);
						}
				}

			}, ForineGadgets.getInstance());
	}

	@Override
	public void onWear(Player player) {
		this.wearing.add(player);
	}

	@Override
	public void tickFullSuit(Player player) {
		// Ничего
	}

	@Override
	public void onUnwear(Player player) {
		this.wearing.remove(player);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull("eyJ0aW1lc3RhbXAiOjE0ODI1NzgwOTkyMzYsInByb2ZpbGVJZCI6IjRiMjFkNjE3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS82ZGVjMWMyODdkZTQyOWExYWJhN2E5OTMyMjYzOGExYWVjZTdmYzQxOTM3MTI5YTBlYTc3ODU2MjdjOWU4NzcifX19");
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(0xFF, 0x31, 0x00));
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.fromRGB(0xFF, 0x00, 0x00));
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.fromRGB(0xFF, 0x00, 0x00));
	}

}
