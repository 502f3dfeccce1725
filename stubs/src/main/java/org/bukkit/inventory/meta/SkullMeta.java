// Stand-in for the Bukkit 1.9 API: the meta of a player head (only the called members).
package org.bukkit.inventory.meta;

/** The meta of a skull item: the name of the player whose head it is. */
public interface SkullMeta extends ItemMeta {

    /** Sets the owner's name (null removes it); returns whether it was set. */
    boolean setOwner(String owner);

    @Override
    SkullMeta clone();
}
