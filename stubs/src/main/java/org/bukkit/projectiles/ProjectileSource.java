/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.projectiles;

import org.bukkit.entity.Projectile;
import org.bukkit.util.Vector;

/** Something that can launch projectiles. */
public interface ProjectileSource {

    <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity);
}
