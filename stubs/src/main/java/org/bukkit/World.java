// Stand-in for the Bukkit 1.9 API: a world (only the members the plug-in and the stand-ins call).
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A world: blocks, entities, time and effects. The overloads that only repeat a fuller form are
 * default methods here, so an implementation writes the full forms only.
 */
public interface World {

    String getName();

    /** The block at the given block coordinates. */
    Block getBlockAt(int x, int y, int z);

    /** The numeric type id (1.9 numbering) of the block at the given coordinates. */
    @Deprecated
    int getBlockTypeIdAt(int x, int y, int z);

    Location getSpawnLocation();

    /** Every entity in the world, players included. */
    List<Entity> getEntities();

    /** Every entity in the world that is an instance of the class. */
    <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls);

    /** The entities whose position is within x/y/z half-sizes of the location. */
    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

    List<Player> getPlayers();

    /** The time of day in ticks (0-23999). */
    long getTime();

    void setTime(long time);

    /** An explosion of the given power; returns false if it was cancelled. */
    boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks);

    Item dropItem(Location location, ItemStack item);

    /** Drops an item with a small random offset, as a broken block does. */
    Item dropItemNaturally(Location location, ItemStack item);

    void playSound(Location location, Sound sound, float volume, float pitch);

    /** Spawns an entity of the given Bukkit interface type; IllegalArgumentException if unsupported. */
    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

    Entity spawnEntity(Location location, EntityType type);

    FallingBlock spawnFallingBlock(Location location, Material material, byte data) throws IllegalArgumentException;

    /** A lightning strike that does no damage and lights no fire. */
    LightningStrike strikeLightningEffect(Location location);
}
