package ixririo.plugins.commons.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A chest menu for one player. The constructor makes the inventory and opens it; items are put
 * with {@link #add}, each slot with an optional click handler. Clicks and drags in the menu are
 * cancelled, so items never move. When the player closes the menu, or another inventory replaces
 * it, {@link #onClose()} runs once and the menu stops listening.
 */
public class Gui {

	/** Title length Minecraft 1.9 accepts for an inventory. */
	private static final int MAX_TITLE = 32;

	/** The menu each player has open, to close it when a new menu replaces it. Main thread only. */
	private static final Map<UUID, Gui> OPEN = new HashMap<>();

	protected final Player player;

	private final Inventory inventory;

	private final Map<Integer, Consumer<InventoryClickEvent>> handlers = new HashMap<>();

	private final Listener listener = new Listener() {

		@EventHandler
		public void onClick(InventoryClickEvent e) {
			click(e);
		}

		@EventHandler
		public void onDrag(InventoryDragEvent e) {
			if (!closed && inventory.equals(e.getInventory())) {
				e.setCancelled(true);
			}
		}

		@EventHandler
		public void onInventoryClose(InventoryCloseEvent e) {
			if (inventory.equals(e.getInventory()) && player.equals(e.getPlayer())) {
				close();
			}
		}

	};

	private boolean closed;

	/**
	 * Makes a menu of {@code rows} rows (1 to 6) and opens it for the player. A title longer than
	 * 32 characters is cut.
	 */
	public Gui(Player player, String title, int rows) {
		this.player = player;

		if (title == null) {
			title = "";
		} else if (title.length() > MAX_TITLE) {
			title = title.substring(0, MAX_TITLE);
		}

		this.inventory = Bukkit.createInventory(null, rows * 9, title);

		Bukkit.getPluginManager().registerEvents(listener, JavaPlugin.getProvidingPlugin(Gui.class));

		Gui previous = OPEN.put(player.getUniqueId(), this);

		player.openInventory(inventory);

		// The server normally reports the replaced menu as closed; if it did not, close it here. A
		// menu of an earlier Player object (the player has rejoined since) is left alone.
		if (previous != null && previous.player == player) {
			previous.close();
		}
	}

	/**
	 * Puts the item (null clears the slot) and sets the slot's click handler (null: none).
	 */
	public void add(ItemStack item, int slot, Consumer<InventoryClickEvent> onClick) {
		inventory.setItem(slot, item);

		if (onClick == null) {
			handlers.remove(slot);
		} else {
			handlers.put(slot, onClick);
		}
	}

	/**
	 * Puts the item (null clears the slot) with no click handler.
	 */
	public void add(ItemStack item, int slot) {
		add(item, slot, null);
	}

	/**
	 * The slot of column {@code x} (0-8) in row {@code y} (from 0 at the top).
	 */
	public int toSlot(int x, int y) {
		return y * 9 + x;
	}

	/**
	 * Called once when the player closes this menu or another inventory replaces it. Does nothing
	 * by default.
	 */
	protected void onClose() {}

	private void click(InventoryClickEvent e) {
		if (closed || !inventory.equals(e.getInventory())) {
			return;
		}

		e.setCancelled(true);

		int slot = e.getRawSlot();

		// Raw slots past the menu's size are the player's own inventory below it.
		if (slot < 0 || slot >= inventory.getSize()) {
			return;
		}

		Consumer<InventoryClickEvent> handler = handlers.get(slot);

		if (handler != null) {
			handler.accept(e);
		}
	}

	private void close() {
		if (closed) {
			return;
		}

		closed = true;
		HandlerList.unregisterAll(listener);
		OPEN.remove(player.getUniqueId(), this);

		onClose();
	}

}
