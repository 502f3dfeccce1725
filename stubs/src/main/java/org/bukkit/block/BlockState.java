// Stand-in for the Bukkit 1.9 API: a snapshot of a block (only what the block events need).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** A snapshot of a block's type and data that may differ from the block in the world. */
public interface BlockState {

    /** The block this state is for. */
    Block getBlock();

    Material getType();

    /** The numeric type id (1.9 numbering). */
    @Deprecated
    int getTypeId();

    /** The data value (0-15). */
    @Deprecated
    byte getRawData();

    World getWorld();

    Location getLocation();

    /** Writes the snapshot to the world; returns whether the block was changed. */
    boolean update(boolean force);
}
