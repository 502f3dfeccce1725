/*
 * Shows a paged list of gadgets and lets the player select or clear one. Locks are checked in
 * order: the permission first, then ownership in the gadget map, then a reason based on level or
 * drop case. Selection is refused while getParkouring reports the player as parkouring. Otherwise
 * the data is saved and a ForineGadgetSelectEvent is fired through Bukkit's plugin manager, and
 * the event carries null when the gadget is cleared.
 */
package ixririo.plugins.forine.gadgets.bukkit.gui.paged;

import static ixririo.plugins.commons.ItemUtils.addLore;
import static ixririo.plugins.commons.ItemUtils.getItem;
import static ixririo.plugins.forine.gadgets.bukkit.ForineGadgets.getDropCase;
import static ixririo.plugins.forine.gadgets.bukkit.ForineGadgets.getInstance;
import static ixririo.plugins.forine.gadgets.bukkit.LeveledObjects.getRequiredLevel;
import static ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase.saveGadgets;
import static ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage.gadgets;
import static ixririo.plugins.forine.gadgets.bukkit.utils.ForineRank.byPermission;
import static ixririo.plugins.forine.gadgets.bukkit.utils.ForineRank.compare;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.events.ForineGadgetSelectEvent;
import ixririo.plugins.forine.gadgets.bukkit.gui.PagedGui;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class GadgetsGui extends PagedGui<Gadget> {

	/**
	 * Copies GadgetStorage.gadgets() when the class loads, so gadgets added to that storage later
	 * do not appear here.
	 */
	private static final List<Gadget> ALL = new ArrayList<>(gadgets());

	public GadgetsGui(Player player, PlayerGadgets data) {
		super(player, "Гаджеты", 6, data);
	}

	@Override
	protected void drawObject(Gadget gadget, int slot) {
		String perm = gadget.getPermission();

		if (perm != null) {
			if (!player.hasPermission(perm)) {
				add(getItem(Material.INK_SACK, 8, "§cНедоступно", "§7Вам необходим статус §f" +
						byPermission(perm).name + " §7или выше"), slot);
				return;
			}
		} else if (!data.getGadgets().containsKey(gadget)) {
			int level = getRequiredLevel(gadget);
			String reason;

			// A level above -1, for example 20, yields a level requirement; otherwise the drop
			// case is named.
			if (level > -1)
				reason = "§7Вам необходим §f" + level + " уровень";
			else reason = "§7Выпадает из " + getDropCase(gadget) + " сундука удачи";

			add(getItem(Material.INK_SACK, 8, "§cНедоступно", reason), slot);
			return;
		}

		ItemStack icon = gadget.getIcon();

		if (data.getGadget() == gadget) {
			icon.addUnsafeEnchantment(Enchantment.LUCK, 1);
			icon = addLore(icon, "", "§fВыбран");

			add(icon, slot);
		} else {
			icon = addLore(icon, "", "§aКликните, чтобы выбрать");

			add(icon, slot, e -> {
				// When the parkour check returns true, the menu closes and nothing changes, so
				// neither the selection nor the event happens mid-parkour.
				if (getInstance().getParkouring().apply(player)) {
					player.closeInventory();
					player.sendMessage("§cНельзя выбрать гаджет во время паркура");
					return;
				}

				data.setGadget(gadget);
				saveGadgets(data);
				// The event fires after saving, so listeners see the stored selection.
				Bukkit.getPluginManager().callEvent(new ForineGadgetSelectEvent(player, gadget));

				draw();
			});
		}
	}

	@Override
	protected void drawLowerButtons() {
		// Clearing is not blocked by the parkour check, and the event carries null as the gadget.
		add(getItem(Material.BLAZE_POWDER, "§eУбрать гаджет"), toSlot(4, height - 1), e -> {
			data.setGadget(null);
			saveGadgets(data);
			Bukkit.getPluginManager().callEvent(new ForineGadgetSelectEvent(player, null));

			draw();
		});
	}

	@Override
	protected List<Gadget> getAll() {
		return ALL;
	}

	static {
		// The swapped arguments reverse ForineRank.compare's ordering of permissions.
		ALL.sort((a, b) -> compare(b.getPermission(), a.getPermission()));
	}

}
