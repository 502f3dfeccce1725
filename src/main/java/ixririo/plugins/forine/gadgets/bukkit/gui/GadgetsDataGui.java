/*
 * Base for inventory menus that show a player's gadget data. Each constructor stores the row count
 * and then calls the subclass's draw, either at once with supplied data or after loading the data
 * in the background.
 */
package ixririo.plugins.forine.gadgets.bukkit.gui;

import org.bukkit.entity.Player;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.gui.Gui;
import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;

public abstract class GadgetsDataGui extends Gui {

	protected PlayerGadgets data;
	protected final int height;

	public GadgetsDataGui(Player player, String invName, int height, PlayerGadgets data) {
		super(player, invName, height);

		// height is set before draw because paged menus read it while drawing.
		this.height = height;
		this.data = data;

		draw();
		player.updateInventory();
	}

	/**
	 * If loading returns null, the menu closes and the player is told to try again, so this path
	 * never draws with null data.
	 */
	public GadgetsDataGui(Player player, String invName, int height) {
		super(player, invName, height);

		this.height = height;

		// Load the player's data off the main thread, then draw on it
		Sched.async(() -> {
			data = GadgetsDatabase.getGadgets(player.getUniqueId(), player.getName());
			Sched.sync(() -> {
				if (data == null) {
					player.closeInventory();
					player.sendMessage("§cНе удалось загрузить данные :( Попробуйте ещё раз");
				} else {
					draw();
					player.updateInventory();
				}
			});
		});
	}

	protected abstract void draw();

}
