/*
 * Version-neutral projectile contract returned by ProjectileFactory; the shown implementations
 * join ProjectileTicker when built, advance in m(), and hand their first contact to the listener.
 */
package ixririo.plugins.objects.objects;

import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public interface CustomProjectile {

    void ignoreHits(Entity entity);

    Location getLocation();

    void setVelocity(Vector velocity);

    void m();

    boolean isAlive();

    void setPosition(double x, double y, double z);

    void setListener(Consumer<HitResult> listener);

}
