package ixririo.plugins.commons;

import java.util.List;
import java.util.Random;

import org.bukkit.Location;

/**
 * Random helpers over one shared {@link Random}.
 */
public final class Rand {

	/** Shared generator; {@link Random} is thread-safe. */
	public static final Random om = new Random();

	private static final char[] CODES = "0123456789abcdef".toCharArray();

	private Rand() {}

	/**
	 * A random element, or null for an empty array.
	 */
	public static <T> T element(T[] array) {
		return array.length == 0 ? null : array[om.nextInt(array.length)];
	}

	/**
	 * A random element of {@code array[from..to]}, both ends inclusive.
	 */
	public static <T> T element(T[] array, int from, int to) {
		return array[inRange(from, to)];
	}

	/**
	 * A random element, or null for an empty list.
	 */
	public static <T> T element(List<T> list) {
		return list.isEmpty() ? null : list.get(om.nextInt(list.size()));
	}

	/**
	 * A random int in [min, max], both ends inclusive.
	 */
	public static int inRange(int min, int max) {
		if (max < min) {
			int t = min;
			min = max;
			max = t;
		}

		return min + om.nextInt(max - min + 1);
	}

	/**
	 * A new location offset uniformly within ±dx, ±dy, ±dz of {@code center}, which is left as is.
	 * Negative extents act like their absolute value.
	 */
	public static Location inCuboid(Location center, double dx, double dy, double dz) {
		return center.clone().add(dx * nextSignedDouble(), dy * nextSignedDouble(), dz * nextSignedDouble());
	}

	/**
	 * A random double in [-1, 1).
	 */
	public static double nextSignedDouble() {
		return om.nextDouble() * 2 - 1;
	}

	/**
	 * {@code count} random colour codes, e.g. "§a§3§f", with '§' (or '&amp;' when {@code section} is
	 * false) before each code character.
	 */
	public static String colorCodes(int count, boolean section) {
		StringBuilder sb = new StringBuilder(count * 2);

		for (int i = 0; i < count; i++) {
			sb.append(section ? '\u00a7' : '&').append(CODES[om.nextInt(CODES.length)]);
		}

		return sb.toString();
	}

}
