/*
 * Fires a projectile from a player along their look direction and moves it ahead so it starts in
 * front of them.
 */
package ixririo.plugins.forine.gadgets.bukkit.utils;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.util.Vector;

public class ProjectileUtils {

    public static <T extends Projectile> T launch(Player player, Class<T> cls) {
        Vector dir = player.getLocation().getDirection();
        T projectile = player.launchProjectile(cls, dir.multiply(2));
        // Bukkit's Vector.multiply changes dir itself. After multiply(2), dir is twice the unit
        // look direction, and multiply(1) leaves it unchanged, so the projectile moves about 2
        // blocks forward.
        projectile.teleport(projectile.getLocation().add(dir.multiply(1)));
        return projectile;
    }

}
