/*
 * Shows a paged list of hats and lets the player wear or remove one. Hats use the helmet slot.
 * Selecting a hat clears the helmet in data, sets the hat and equips data.getHelmetItem(), then
 * refreshes status, saves and redraws. Removing a hat clears the data, saves, empties the helmet
 * and refreshes status.
 */
package ixririo.plugins.forine.gadgets.bukkit.gui.paged;

import static ixririo.plugins.commons.ItemUtils.addLore;
import static ixririo.plugins.commons.ItemUtils.getItem;
import static ixririo.plugins.forine.gadgets.bukkit.ForineGadgets.getDropCase;
import static ixririo.plugins.forine.gadgets.bukkit.LeveledObjects.getRequiredLevel;
import static ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase.saveGadgets;
import static ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.SuitManager.updateStatus;
import static ixririo.plugins.forine.gadgets.bukkit.utils.ForineRank.byPermission;
import static ixririo.plugins.forine.gadgets.bukkit.utils.ForineRank.compare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.gui.PagedGui;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.hats.HatType;

public class HatsGui extends PagedGui<HatType> {

	private static final List<HatType> ALL = new ArrayList<>(Arrays.asList(HatType.values()));

	public HatsGui(Player player, PlayerGadgets data) {
		super(player, "Шапки", 6, data);
	}

	@Override
	protected void drawObject(HatType hat, int slot) {
		String perm = hat.perm;

		// A hat with a permission is gated by that permission alone; the owned hats in data are
		// checked only when perm is null.
		if (perm != null) {
			if (!player.hasPermission(perm)) {
				add(getItem(Material.INK_SACK, 8, "§cНедоступно", "§7Вам необходим статус §f" + byPermission(perm).name +
						" §7или выше"), slot);
				return;
			}
		} else if (!data.getHats().contains(hat)) {
			int level = getRequiredLevel(hat);
			String reason;

			// A level above -1, for example 15, gives a level requirement; otherwise the hat is
			// shown as a drop from the named case.
			if (level > -1)
				reason = "§7Вам необходим §f" + level + " уровень";
			else reason = "§7Выпадает из " + getDropCase(hat) + " сундука удачи";

			add(getItem(Material.INK_SACK, 8, "§cНедоступно", reason), slot);
			return;
		}

		ItemStack icon = hat.getIcon(player);

		if (data.getHat() == hat) {
			// addUnsafeEnchantment changes the icon in place, while addLore's result is
			// reassigned.
			icon.addUnsafeEnchantment(Enchantment.LUCK, 1);
			icon = addLore(icon, "", "§fВыбрана");

			add(icon, slot);
		} else {
			icon = addLore(icon, "", "§aКликните, чтобы выбрать");

			add(icon, slot, e -> {
				data.clearHelmet();
				data.setHat(hat);
				player.getInventory().setHelmet(data.getHelmetItem());
				updateStatus(player);
				saveGadgets(data);
				draw();
			});
		}
	}

	@Override
	protected void drawLowerButtons() {
		// Here saving happens before the helmet is emptied, whereas selection saves last.
		add(getItem(Material.BLAZE_POWDER, "§eСнять шапку"), toSlot(4, height - 1), e -> {
			data.clearHelmet();
			saveGadgets(data);
			player.getInventory().setHelmet(null);
			updateStatus(player);

			draw();
		});
	}

	@Override
	protected List<HatType> getAll() {
		return ALL;
	}

	static {
		// The sort uses swapped arguments to reverse ForineRank.compare's order. Removing the two
		// hats afterwards leaves the order of the remaining hats unchanged.
		ALL.sort((a, b) -> compare(b.perm, a.perm));

		ALL.remove(HatType.HAT_91);
		ALL.remove(HatType.HAT_92);
	}

}
