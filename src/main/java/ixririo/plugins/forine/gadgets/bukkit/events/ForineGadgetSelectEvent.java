/*
 * Bukkit event carrying the player and the gadget they selected; one static handler list serves
 * every instance through both getHandlers and getHandlerList.
 */
package ixririo.plugins.forine.gadgets.bukkit.events;

import lombok.Data;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

/**
 * The generated constructor takes player and gadget, the two final fields, in declaration order.
 */
@Data
@RequiredArgsConstructor
public class ForineGadgetSelectEvent extends Event {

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
	private final Gadget gadget;

}
