package ixririo.plugins.commons;

import org.bukkit.Material;

/**
 * Block material tests for placing things and mobs.
 */
public final class MaterialUtils {

	private MaterialUtils() {}

	/**
	 * True for materials one can move through: air, plants, liquids and every other non-solid
	 * block. An unknown material (null) counts as passable.
	 */
	public static boolean isPassable(Material type) {
		return type == null || !type.isSolid();
	}

	/**
	 * Stricter than {@link #isPassable}: a mob may stand in it unharmed and unhindered, so air,
	 * grass or flowers, but not liquids, webs, fire or portals. Null is not freely passable.
	 */
	public static boolean isFreelyPassable(Material type) {
		if (type == null || type.isSolid()) {
			return false;
		}

		switch (type) {
			case WATER:
			case STATIONARY_WATER:
			case LAVA:
			case STATIONARY_LAVA:
			case WEB:
			case FIRE:
			case PORTAL:
			case ENDER_PORTAL:
				return false;
			default:
				return true;
		}
	}

}
