package ixririo.plugins.commons;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Firework rockets and bursts.
 */
public final class Fireworks {

	private Fireworks() {}

	/**
	 * Launches a rocket with the effect from {@code loc}. Power 0 and up is the flight time; a
	 * negative power bursts it at once at {@code loc}.
	 */
	public static void launch(Location loc, FireworkEffect effect, int power) {
		Firework firework = loc.getWorld().spawn(loc, Firework.class);

		FireworkMeta meta = firework.getFireworkMeta();
		meta.addEffect(effect);
		meta.setPower(Math.max(0, power));
		firework.setFireworkMeta(meta);

		if (power < 0) {
			firework.detonate();
		}
	}

	/**
	 * Bursts the effect at once at {@code loc}.
	 */
	public static void launch(Location loc, FireworkEffect effect) {
		launch(loc, effect, -1);
	}

	/**
	 * A random effect with one to three colours.
	 */
	public static FireworkEffect random() {
		return random(Rand.inRange(1, 3));
	}

	/**
	 * A random effect (type, flicker, trail, fade) with {@code colors} random colours (at least one).
	 */
	public static FireworkEffect random(int colors) {
		Color[] palette = new Color[Math.max(1, colors)];

		for (int i = 0; i < palette.length; i++) {
			palette[i] = randomColor();
		}

		return FireworkEffect.builder()
				.with(Rand.element(FireworkEffect.Type.values()))
				.withColor(palette)
				.withFade(randomColor())
				.flicker(Rand.om.nextBoolean())
				.trail(Rand.om.nextBoolean())
				.build();
	}

	private static Color randomColor() {
		return Color.fromRGB(Rand.om.nextInt(0x1000000));
	}

}
