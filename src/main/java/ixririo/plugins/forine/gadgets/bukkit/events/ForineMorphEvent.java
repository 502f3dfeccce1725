package ixririo.plugins.forine.gadgets.bukkit.events;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired before a player is morphed. Listeners may replace the entity name, which becomes the
 * morph's visible name.
 */
@Data
public class ForineMorphEvent extends Event {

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

	@Getter @Setter
	private String entityName;

}
