// Stand-in for the Bukkit 1.9 API: a block position in a world (only the called members).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * One block of a world. Type and data are read from and written to the world each call.
 * Implementations compare equal when world and coordinates are equal.
 */
public interface Block {

    /** The block's data value (0-15). */
    byte getData();

    /** The neighbouring block in the given direction. */
    Block getRelative(BlockFace face);

    /** The block at the given offset from this one. */
    Block getRelative(int modX, int modY, int modZ);

    Material getType();

    /** The numeric type id (1.9 numbering). */
    int getTypeId();

    World getWorld();

    int getX();

    int getY();

    int getZ();

    /** The location of the block's lower north-west corner. */
    Location getLocation();

    void setData(byte data, boolean applyPhysics);

    void setType(Material type);

    void setType(Material type, boolean applyPhysics);

    /** Sets type id and data at once; returns whether the block changed. */
    boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);
}
