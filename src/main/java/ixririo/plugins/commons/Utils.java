package ixririo.plugins.commons;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Small helpers that fit nowhere else.
 */
public final class Utils {

	private Utils() {}

	/**
	 * The number followed by the Russian plural form for it: {@code one} for 1, 21, 101…,
	 * {@code few} for 2-4, 22-24…, {@code many} for the rest (0, 5-20, 25…, 111-114…).
	 * For example {@code numeralInCase(14, "секунду", "секунды", "секунд")} gives "14 секунд".
	 */
	public static String numeralInCase(long n, String one, String few, String many) {
		long abs = Math.abs(n);
		long mod10 = abs % 10;
		long mod100 = abs % 100;

		String form;

		if (mod10 == 1 && mod100 != 11) {
			form = one;
		} else if (mod10 >= 2 && mod10 <= 4 && (mod100 < 12 || mod100 > 14)) {
			form = few;
		} else {
			form = many;
		}

		return n + " " + form;
	}

	/**
	 * The entity behind the damage: the damager of an entity-on-entity hit, or the shooter when the
	 * damager is a projectile shot by an entity. Null when no entity caused the damage.
	 */
	public static Entity getDamager(EntityDamageEvent e) {
		if (!(e instanceof EntityDamageByEntityEvent)) {
			return null;
		}

		Entity damager = ((EntityDamageByEntityEvent) e).getDamager();

		if (damager instanceof Projectile) {
			ProjectileSource shooter = ((Projectile) damager).getShooter();

			if (shooter instanceof Entity) {
				return (Entity) shooter;
			}
		}

		return damager;
	}

}
