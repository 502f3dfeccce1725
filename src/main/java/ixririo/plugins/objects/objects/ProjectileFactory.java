/*
 * Creates projectiles for the running server version and can drag a second entity along with one.
 * create picks the class by NMSUtils.getVersion(), and that class's constructor already enrolls
 * the projectile in ProjectileTicker. createAttached builds on create, with the shifter defaulting
 * to identity and remove to true.
 */
package ixririo.plugins.objects.objects;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

import ixririo.plugins.objects.CustomObjects;
import ixririo.plugins.objects.objects.impl.CustomProjectile_v1_9_R1;
import ixririo.plugins.objects.objects.impl.CustomProjectile_v1_9_R2;
import ixririo.plugins.objects.utils.NMSUtils;

public class ProjectileFactory {

    /**
     * Only v1_9_R1 and v1_9_R2 are built; any other version string throws IllegalStateException
     * before an object exists, so nothing joins TICK.
     */
    public static CustomProjectile create(Location loc, Vector velocity, Consumer<HitResult> listener) {
        CustomProjectile p;
        switch (NMSUtils.getVersion()) {
            case "v1_9_R1":
                p = new CustomProjectile_v1_9_R1(loc.getWorld(), listener);
                break;
            case "v1_9_R2":
                p = new CustomProjectile_v1_9_R2(loc.getWorld(), listener);
                break;
            default:
                throw new IllegalStateException("Version " + NMSUtils.getVersion() + " is not supported");
        }
        p.setPosition(loc.getX(), loc.getY(), loc.getZ());
        p.setVelocity(velocity);
        return p;
    }

    public static void createAttached(Location loc, Vector velocity, Consumer<HitResult> listener, Entity attached) {
        createAttached(loc, velocity, listener, attached, l -> l);
    }

    public static void createAttached(Location loc, Vector velocity, Consumer<HitResult> listener, Entity attached, Function<Location, Location> shifter) {
        createAttached(loc, velocity, listener, attached, shifter, true);
    }

    public static void createAttached(Location loc, Vector velocity, Consumer<HitResult> listener, Entity attached, Function<Location, Location> shifter, boolean remove) {
        CustomProjectile p = create(loc, velocity, listener);
        // Replaces the listener given to create; on a hit the follower is removed first when
        // remove is true, then the caller's listener gets the result.
        p.setListener(hit -> {
            if (remove) attached.remove();
            listener.accept(hit);
        });
        p.ignoreHits(attached);
        // The holder lets the repeating task cancel itself: its id is known only once
        // scheduleSyncRepeatingTask returns, and a lambda cannot read a local that is assigned
        // later.
        AtomicInteger task = new AtomicInteger();
        task.set(Bukkit.getScheduler().scheduleSyncRepeatingTask(CustomObjects.getInstance(), () -> {
            // The task stops as soon as either side is gone; otherwise the follower is teleported
            // every tick.
            if (attached.isDead() || !p.isAlive()) {
                Bukkit.getScheduler().cancelTask(task.get());
                return;
            }
            attached.teleport(shifter.apply(p.getLocation()));
        }, 0, 1));
    }

}
