/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

/** Any entity in a world. */
public interface Entity extends CommandSender {

    Location getLocation();

    /** Copies this entity's location into {@code loc} and returns it (or null when loc is null). */
    Location getLocation(Location loc);

    void setVelocity(Vector velocity);

    Vector getVelocity();

    boolean isOnGround();

    World getWorld();

    boolean teleport(Location location);

    int getEntityId();

    void remove();

    boolean isDead();

    boolean setPassenger(Entity passenger);

    int getTicksLived();

    EntityType getType();

    UUID getUniqueId();

    void setCustomName(String name);

    String getCustomName();

    void setCustomNameVisible(boolean flag);

    boolean isGlowing();
}
