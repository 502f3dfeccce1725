/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/** A player, connected or not. */
public interface Player extends HumanEntity, CommandSender, OfflinePlayer {

    boolean isSneaking();

    void playSound(Location location, Sound sound, float volume, float pitch);

    /** @deprecated magic value; still present in the 1.9 API */
    @Deprecated
    void playEffect(Location loc, Effect effect, int data);

    void updateInventory();

    void hidePlayer(Player player);

    void showPlayer(Player player);

    int getFoodLevel();

    void setFoodLevel(int value);

    /** Spawns a particle only this player sees. */
    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra);
}
