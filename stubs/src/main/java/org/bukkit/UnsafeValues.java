// Stand-in for the Bukkit 1.9 API: server-internal helpers (only the called member).
package org.bukkit;

import org.bukkit.inventory.ItemStack;

/** Helpers that depend on the server's internals. */
@Deprecated
public interface UnsafeValues {

    /**
     * Applies an NBT tag written in Mojangson (for example {@code {BlockEntityTag:{Patterns:[...]}}})
     * to the stack and returns the resulting stack.
     */
    ItemStack modifyItemStack(ItemStack stack, String arguments);
}
