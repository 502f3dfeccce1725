package ixririo.plugins.forine.gadgets.bukkit.events;

import lombok.Data;
import lombok.Getter;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired after a player picks a prefix colour. The colour is one formatting char without the
 * section sign, e.g. "c", or null for the default colour.
 */
@Data
public class ForinePrefixColorSetEvent extends Event {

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
	private final String color;

}
