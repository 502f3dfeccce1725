/*
 * Lets full-suit wearers set off a particle burst by starting to sneak. The burst is expanding
 * crossed rings of random warm-coloured dust, larger rings of witch-spell particles, and a puff of
 * dragon breath. onWear and onUnwear keep the wearing set that gates the listener; quitting also
 * calls onUnwear. A cooldown set guards against repeat triggers, and a delayed task clears it.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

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
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class FirSuit extends Suit {

	private final Set<Player> wearing = new HashSet<>();
	private final Set<Player> cooldown = new HashSet<>();

	public FirSuit() {
		super("fir", "Новогодней Ёлки", "Красочный взрыв при нажатии Shift", 4);

        if (!ForineGadgets.isApi()) {
            Bukkit.getPluginManager().registerEvents(new Listener() {

                @EventHandler
                public void onPlayerQuit(PlayerQuitEvent e) {
                    onUnwear(e.getPlayer());
                }

                @EventHandler
                public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
                    Player player = e.getPlayer();

                    // Fires only when sneaking starts, for a wearer who is not on cooldown; add
                    // returns false when the player is already present.
                    if (FirSuit.this.wearing.contains(player) && e.isSneaking() && FirSuit.this.cooldown.add(player)) {
                        // Centre of the burst, 0.8 above the player's feet. Every ring is drawn
                        // around this point through clones, so the point itself is not changed.
                        Location loc = player.getLocation().add(0, 0.8, 0);

                        Color[] colors = {Color.RED, Color.ORANGE, Color.YELLOW, Color.PURPLE};
                        // Draws one redstone dust particle tinted with a colour picked at random
                        // from the four above.
                        Consumer<Location> color = l -> {
                            Color c = Rand.element(colors);

                            ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(c.getRed(), c.getGreen(), c.getBlue()), l, 270.0);
                        };

                        // Radii start at 0.5 and step by 0.1 below 1.8, giving about 13 rings.
                        // Each ring waits about radius / 0.2, rounded down, so bigger rings show
                        // later and the burst grows outward.
                        for (double radius = 0.5; radius < 1.8; radius += 0.1) {
                            final double r = radius;

                            Sched.delay(() -> {
                                // Eight points per ring, 45 degrees apart, drawn twice: once on
                                // the x-y plane and once on the y-z plane, so each ring appears as
                                // two crossed circles.
                                for (int angle = 0; angle < 360; angle += 45) {
                                    double rad = Math.toRadians(angle);

                                    color.accept(loc.clone().add(Math.sin(rad) * r, Math.cos(rad) * r, 0.0));
                                    color.accept(loc.clone().add(0, Math.cos(rad) * r, Math.sin(rad) * r));
                                }
                            }, (long) (radius / 0.2));
                        }

                        Consumer<Location> spell = l -> ParticleEffect.SPELL_WITCH.display(0, 0, 0, 0, 1, l, 270);

                        // Radii 1.2, 1.5, 1.8 and 2.1 use the same delay rule, so these rings show
                        // after the inner dust rings have started.
                        for (double radius = 1.2; radius < 2.3; radius += 0.3) {
                            final double r = radius;

                            Sched.delay(() -> {
                                for (int angle = 0; angle < 360; angle += 45) {
                                    double rad = Math.toRadians(angle);

                                    spell.accept(loc.clone().add(Math.sin(rad) * r, Math.cos(rad) * r, 0.0));
                                    spell.accept(loc.clone().add(0, Math.cos(rad) * r, Math.sin(rad) * r));
                                }
                            }, (long) (radius / 0.2));
                        }

                        // Thirty dragon-breath particles at points from Rand.inCuboid around the
                        // centre, shown at once, not delayed.
                        for (int i = 0; i < 30; i++) {
                            ParticleEffect.DRAGON_BREATH.display(0, 0, 0, 0, 1, Rand.inCuboid(loc, 1.0, 1.0, 1.0), 270);
                        }

                        // The cooldown is cleared by a task with delay 0, so the entry stays set
                        // until the scheduler runs it.
                        Sched.delay(() -> FirSuit.this.cooldown.remove(player), 0);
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
		return ItemUtils.skull("eyJ0aW1lc3RhbXAiOjE0ODI1NzgyMDI1MjAsInByb2ZpbGVJZCI6IjRiMjFkNjE3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS9mZjNkMzU5NWNhNWIyMWRkNTAxMzM5ZmI5NGZkNjI0MWRjZDJhY2RhMTkyZDExZmM2OTkwODFjZWZhZGMzODMxIn19fQ==");
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(63, 105, 0));
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.fromRGB(81, 135, 0));
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.fromRGB(143, 10, 0));
	}

}
