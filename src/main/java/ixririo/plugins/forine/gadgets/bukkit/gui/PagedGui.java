/*
 * Menu base that spreads a list over pages, with every row but the last holding items and the last
 * row holding navigation. draw reads the subclass's list, clamps the page into range, fills item
 * slots and clears the rest. It then redraws the arrows and lets the subclass add its own
 * bottom-row controls, and the page arrows change the page and call draw again.
 */
package ixririo.plugins.forine.gadgets.bukkit.gui;

import static ixririo.plugins.commons.ItemUtils.getItem;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;

import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;

public abstract class PagedGui<T> extends GadgetsDataGui {

	protected int page;

	public PagedGui(Player player, String invName, int height) {
		super(player, invName, height);
	}

	protected PagedGui(Player player, String invName, int height, PlayerGadgets data) {
		super(player, invName, height, data);
	}

	@Override
	protected void draw() {
		List<T> list = getAll();

		// Item slots per page, so five rows give 36.
		int beginning = (height - 1) * 9;

		// 40 entries give 2 pages, 36 entries give 1 page, and an empty list gives 1 page.
		int pages = ((list.size() - 1) / beginning) + 1;

		if (page >= pages) {
			page = pages - 1; //Листаем вперёд, по заполнению инв. переходим обратно на последнюю страницу
		}

		if (page < 0) {
			page = 0; //Листаем назад
		}

		int i = page * beginning;

		// Last list index to show, inclusive. On page 1 of 40 entries it is min(72, 39) = 39, so
		// slots 0 to 3 get entries 36 to 39 and the rest are cleared. An empty list gives -1,
		// which clears every slot.
		int slotsAmount = Math.min(i + beginning, list.size() - 1);

		for (int slot = 0; slot < beginning; slot++, i++) {
			if (i <= slotsAmount) {
				drawObject(list.get(i), slot);
			} else {
				add(null, slot, null);
			}
		}

		drawButtons();
		drawLowerButtons();
	}

	private void drawButtons() {
		int lineY = height - 1;

		if (page > 0) {
			add(getItem(Material.ARROW, "§eПредыдущая страница"), toSlot(2, lineY),
					e -> {
						page--;
						draw();
					});

			// Same rule as the page count in draw: a page is not the last while it is below (size
			// - 1) / slots per page.
			if (page < (getAll().size() - 1) / ((height - 1) * 9)) {
				add(getItem(Material.ARROW, "§eСледующая страница"), toSlot(6, lineY),
						e -> {
							page++;
							draw();
						});
			} else {
				add(getItem(Material.ARROW, "§eНазад"), toSlot(6, lineY),
						e -> new MainGadgetsGui(player, data));
			}
		} else {
			add(getItem(Material.ARROW, "§eНазад"), toSlot(2, lineY),
					e -> new MainGadgetsGui(player, data));

			if (page < (getAll().size() - 1) / ((height - 1) * 9)) {
				add(getItem(Material.ARROW, "§eСледующая страница"), toSlot(6, lineY),
						e -> {
							page++;
							draw();
						});
			} else {
				add(null, toSlot(6, lineY));
			}
		}
	}

	protected abstract void drawObject(T obj, int slot);

	protected abstract void drawLowerButtons();

	protected abstract List<T> getAll();

}
