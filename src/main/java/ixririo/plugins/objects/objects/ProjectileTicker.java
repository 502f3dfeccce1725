package ixririo.plugins.objects.objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.bukkit.Bukkit;

import ixririo.plugins.objects.CustomObjects;

public class ProjectileTicker {

    public static final Set<CustomProjectile> TICK = new HashSet<>();

    static {
        // Runs on first use of this class, which the projectile constructors trigger.
        // CustomObjects.getInstance() must be non-null by then.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(CustomObjects.getInstance(), () -> {
            // A copy is walked, since a hit removes its projectile from TICK and a hit's listener
            // may launch a new one.
            Iterator<CustomProjectile> i = new ArrayList<>(TICK).iterator();
            while (i.hasNext()) {
                CustomProjectile p = i.next();
                // Projectiles that died without a hit are dropped here too.
                if (!p.isAlive()) {
                    TICK.remove(p);
                    continue;
                }
                p.m();
            }
        }, 0, 1);
    }

}
