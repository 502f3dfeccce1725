/*
 * Shows every SpiritType in a paged menu and lets the player pick or remove a spirit. A spirit's
 * lock comes from its rank: with a rank, the player needs that rank's permission; without one, the
 * spirit must be in the owned list. Selecting applies it through SpiritManager, records it in
 * PlayerGadgets, saves via GadgetsDatabase and calls draw(); the lower button undoes this.
 */
package ixririo.plugins.forine.gadgets.bukkit.gui.paged;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.LeveledObjects;
import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.gui.PagedGui;
import ixririo.plugins.forine.gadgets.bukkit.modules.spirits.SpiritManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.spirits.SpiritType;
import ixririo.plugins.forine.gadgets.bukkit.utils.ForineRank;

public class SpiritsGui extends PagedGui<SpiritType> {

	private static final List<SpiritType> ALL = new ArrayList<>(Arrays.asList(SpiritType.values()));

	static {
		// Sorted once at class load with the arguments swapped, giving the reverse of
		// ForineRank.compare's order over each spirit's rank.
		ALL.sort((a, b) -> ForineRank.compare(b.rank, a.rank));
	}

	public SpiritsGui(Player player, PlayerGadgets data) {
		super(player, "Духи", 6, data);
	}

	@Override
	protected void drawObject(SpiritType spirit, int slot) {
		// Spirits hold a rank rather than a permission string, so a null rank yields a null perm
		// and sends the check to ownership.
		String perm = spirit.rank != null ? spirit.rank.perm : null;

		if (perm != null) {
			if (!player.hasPermission(perm)) {
				add(ItemUtils.getItem(Material.INK_SACK, 8, "§cНедоступно", "§7Вам необходим статус §f" + ForineRank.byPermission(perm).name + " §7или выше"), slot);

				return;
			}
		} else {
			if (!data.getSpirits().contains(spirit)) {
				int level = LeveledObjects.getRequiredLevel(spirit);
				String reason;
				// As in the other menus, -1 means there is no level unlock, so the reason names
				// the drop case.
				if (level > -1) {
					reason = "§7Вам необходим §f" + level + " уровень";
				} else {
					reason = "§7Выпадает из " + ForineGadgets.getDropCase(spirit) + " сундука удачи";
				}
				add(ItemUtils.getItem(Material.INK_SACK, 8, "§cНедоступно", reason), slot);

				return;
			}
		}

		ItemStack icon = spirit.getIcon(player);

		if (data.getSpirit() == spirit) {
			icon.addUnsafeEnchantment(Enchantment.LUCK, 1);

			icon = ItemUtils.addLore(icon, "", "§fВыбран");

			// An already-selected spirit gets no click action.
			add(icon, slot);
		} else {
			icon = ItemUtils.addLore(icon, "", "§aКликните, чтобы выбрать");

			add(icon, slot, e -> {
				SpiritManager.setSpirit(player, spirit);
				data.setSpirit(spirit);
				GadgetsDatabase.saveGadgets(data);
				draw();
			});
		}
	}

	@Override
	protected void drawLowerButtons() {
		add(ItemUtils.getItem(Material.BLAZE_POWDER, "§eУбрать духа"), toSlot(4, height - 1), e -> {
			SpiritManager.removePlayer(player);
			data.setSpirit(null);
			GadgetsDatabase.saveGadgets(data);
			draw();
		});
	}

	@Override
	protected List<SpiritType> getAll() {
		return ALL;
	}

}
