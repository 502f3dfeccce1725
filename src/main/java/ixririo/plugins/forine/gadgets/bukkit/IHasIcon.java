/*
 * Contract for cosmetics that build their item icon for a given player.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface IHasIcon {

    ItemStack getIcon(Player player);

}
