/*
 * Bukkit event carrying a player, their gadget data and an item stack that listeners can replace
 * through its setter.
 */
package ixririo.plugins.forine.gadgets.bukkit.events;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;

@Data
public class ForineHelmetSetEvent extends Event {

	private static final HandlerList HANDLER_LIST = new HandlerList();

	@Override
	public HandlerList getHandlers() {
		return HANDLER_LIST;
	}

	public static HandlerList getHandlerList() {
		return HANDLER_LIST;
	}

	@Getter
	private final Player player;

	@Getter
	private final PlayerGadgets gadgets;

	@Getter @Setter
	private ItemStack item;

}
