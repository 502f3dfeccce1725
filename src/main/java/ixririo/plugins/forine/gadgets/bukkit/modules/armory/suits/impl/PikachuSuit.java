/*
 * Defines a suit of a textured skull helmet and three leather pieces dyed with fixed RGB colours.
 * Sneaking while wearing it draws a cylinder of CRIT particles around the player. Players are
 * tracked in the wearing set through onWear and onUnwear, and a quit also calls onUnwear so the
 * set drops players who leave. The listener is registered only when ForineGadgets.isApi() returns
 * false, so in API mode sneaking shows nothing.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class PikachuSuit extends Suit {

	/**
	 * Holds players for whom onWear ran without a later onUnwear; the sneak handler reads it.
	 */
	private final Set<Player> wearing = new HashSet<>();

	// Константруктор
	public PikachuSuit() {
		super("pikachu", "Новогоднего Пикачу",
				"Выброс частиц при нажатии Shift", 4);

		if (!ForineGadgets.isApi())
			Bukkit.getPluginManager().registerEvents(new Listener() {

				@EventHandler
				public void onPlayerQuit(PlayerQuitEvent e) {
					onUnwear(e.getPlayer());
				}

				@EventHandler
				public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
					Player player = e.getPlayer();
					// Only pressing sneak counts, because releasing it fires the same event with
					// isSneaking() false.
					if (wearing.contains(player) && e.isSneaking()) {
						Location loc = player.getLocation();
						// Ten rings are stacked 0.18 apart, from the feet up to 1.62 above. Each
						// ring has 36 points at 10° steps on a radius of 0.8, so one press shows
						// 360 particles; at angle 90 the offset is x 0.8, z 0.
						for (int i = 0; i < 10; i++) {
							Location l = loc.clone().add(0, i * 0.18, 0);
							for (int angle = 0; angle < 360; angle += 10) {
								double x = Math.sin(Math.toRadians(angle)) * 0.8;
								double z = Math.cos(Math.toRadians(angle)) * 0.8;
								ParticleEffect.CRIT.display(0F, 0F, 0F, 0F, 1, l.clone().add(x, 0, z), 270.0);
							}
						}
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
		return ItemUtils.skull("eyJ0aW1lc3RhbXAiOjE0ODI1NzgwNTE4NjIsInByb2ZpbGVJZCI6IjRiMjFkNjE3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS9jYjYyZWNmNTgyZDMyZGM2M2RkZGVhNjQ1N2JlODZkOGMxNDI5MTRlNjU1ODNmYjM0Y2Y3NzdlNjgxNmFlIn19fQ==");
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(0xFF, 0xF1, 0x00));
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.fromRGB(0xFF, 0xE1, 0x00));
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.fromRGB(0xFF, 0x31, 0x00));
	}

}
