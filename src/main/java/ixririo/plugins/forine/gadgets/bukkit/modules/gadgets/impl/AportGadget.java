/*
 * Plays fetch with a summoned dog. A wolf owned by the player is spawned, and an invisible armor
 * stand holding a textured skull is thrown from the player's eyes through ProjectileFactory. Where
 * the throw lands, a hidden, slowed chicken is seated on the stand and becomes the wolf's target,
 * so the wolf runs to the ball. When the wolf reaches it, a second repeating task keeps the ball
 * with the wolf while it chases another chicken held at the player. Reaching the player ends the
 * game and kills the wolf after a 60L delay.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.objects.objects.ProjectileFactory;

@Deprecated
public class AportGadget extends Gadget {

	/**
	 * Skin payload that ItemUtils.assignTexture puts on the skull the stand holds.
	 */
	public static final String TEXTURE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTA1NzUyMTFiMWM1NDc0OWUxZDNmMDU5Y2Y3YjdmYjcxNGRhYTUzYTU1OTdhZjYzZTYzMjI4MmNjNzk4MzUifX19";

	public AportGadget() {
		super("aport", "Апорт!", 60000L, 401, "§7Не стоит привязываться к несуществующей собаке!");
	}

	/**
	 * Changes the given location in place and returns it, moving a stand by a fixed offset from
	 * the point it should mark; callers pass a copy or a fresh location because the argument is
	 * changed.
	 */
	private static Location shift(Location loc) {
		return loc.add(0.86, -1.9, -0.18);
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		Wolf wolf = player.getWorld().spawn(player.getLocation(), Wolf.class);

		wolf.setOwner(player);
		wolf.setCollarColor(Rand.element(DyeColor.values()));

		Location loc = player.getEyeLocation();
		// The same vector moves the start point 1.1 blocks ahead of the eyes and is also the throw
		// velocity.
		Vector vel = loc.getDirection().multiply(1.1);
		loc.add(vel);

		Location standLoc = loc.clone();
		// With yaw zeroed the stand always faces one way, so the world-axis offsets in shift and
		// the arm pose line up the same whatever way the player looks.
		standLoc.setYaw(0.0F);

		ArmorStand ball = player.getWorld().spawn(shift(standLoc), ArmorStand.class);

		ball.setVisible(false);
		ball.setGravity(false);
		ball.setArms(true);
		ball.setItemInHand(ItemUtils.assignTexture(new ItemStack(Material.SKULL_ITEM, 1, (short) 3), TEXTURE));
		ball.setRightArmPose(new EulerAngle(Math.toRadians(0.0D), Math.toRadians(35.0D), Math.toRadians(120.0D)));

		// The hit callback gets the landing point as a vector and turns it into a location in the
		// throw's world; the stand and shift are passed along with the throw.
		ProjectileFactory.createAttached(loc, vel, hit -> {
			@SuppressWarnings("ConstantConditions")
			Chicken first = ball.getWorld().spawn(hit.getLocation().toLocation(loc.getWorld()).add(0.0D, 1.0D, 0.0D), Chicken.class);

			// Slowness and resistance at level 100 keep the target chicken still and alive, and
			// invisibility hides it so only the ball shows.
			first.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 10000, 100));
			first.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 10000, 100));
			first.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 10000, 0));

			ball.setPassenger(first);

			wolf.setTarget(first);

			Sched.repeatAndRemember(new Runnable() {

				@Override
				public void run() {
					// A wolf that is gone ends the game and takes its ball and chicken away.
					if (wolf.isDead()) {
						Sched.cancel(this);
						ball.remove();
						first.remove();
						return;
					}

					// Within 1 block the ball counts as caught: this task stops and the return leg
					// begins.
					if (wolf.getLocation().distance(first.getLocation()) < 1.0D) {
						Sched.cancel(this);

						first.remove();

						Chicken second = ball.getWorld().spawn(player.getLocation().add(0.0D, 1.0D, 0.0D), Chicken.class);

						second.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 10000, 100));
						second.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 10000, 100));
						second.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 10000, 0));

						// The second chicken sits on its own gravity-free stand, which the next
						// task keeps moving to the player, so the wolf heads back to the thrower.
						final ArmorStand secondBase = ball.getWorld().spawn(player.getLocation(), ArmorStand.class);
						secondBase.setGravity(false);
						secondBase.setVisible(false);
						secondBase.setPassenger(second);

						wolf.setTarget(second);

						Sched.repeatAndRemember(new Runnable() {
							@Override
							public void run() {
								if (wolf.isDead()) {
									Sched.cancel(this);
									ball.remove();
									second.remove();
									secondBase.remove();
								} else if (wolf.getLocation().distance(second.getLocation()) < 3.0D) {
									// The return counts as done within 3 blocks, looser than the
									// 1-block catch; the wolf is released and then killed with 999
									// damage after 60L.
									Sched.cancel(this);

									wolf.setTarget(null);

									ball.remove();
									second.remove();
									secondBase.remove();

									Sched.delay(() -> {
										wolf.damage(999.0D);
										ball.remove();
									}, 60L);
								} else {
									// Otherwise the ball follows the wolf, one block up with zero
									// yaw and shifted like the thrown stand.
									Location location = wolf.getLocation();

									location.setYaw(0.0F);

									ball.teleport(shift(location.add(0.0D, 1.0D, 0.0D)));
									secondBase.teleport(player.getLocation());
								}
							}
						}, 1L);
					}
				}

			}, 1L);
		}, ball, AportGadget::shift, false);

		return true;
	}

}
