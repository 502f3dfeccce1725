/*
 * Renders every MorphType as a paged menu icon and lets the player switch morph. For each morph,
 * drawObject first decides whether it is locked, by rank permission or by ownership, and then
 * shows it as selected or selectable. A click applies the morph through MorphManager, records it
 * in the shared PlayerGadgets, persists it via GadgetsDatabase and calls draw() again. The lower
 * button clears the morph in the same order.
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
import ixririo.plugins.forine.gadgets.bukkit.modules.morphs.MorphManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.morphs.MorphType;
import ixririo.plugins.forine.gadgets.bukkit.utils.ForineRank;

public class MorphsGui extends PagedGui<MorphType> {

	/**
	 * Built once from MorphType.values(), in declaration order, and shared by every instance.
	 */
	private static final List<MorphType> ALL = new ArrayList<>(Arrays.asList(MorphType.values()));

	public MorphsGui(Player player, PlayerGadgets data) {
		super(player, "Морфы", 3, data);
	}

	@Override
	protected void drawObject(MorphType morph, int slot) {
		String perm = morph.perm;

		// A morph with a permission is gated only by rank; ownership in data.getMorphs() is
		// checked only when perm is null.
		if (perm != null) {
			if (!player.hasPermission(perm)) {
				add(ItemUtils.getItem(Material.INK_SACK, 8, "§cНедоступно", "§7Вам необходим статус §f" + ForineRank.byPermission(perm).name + " §7или выше"), slot);

				return;
			}
		} else {
			if (!data.getMorphs().contains(morph)) {
				int level = LeveledObjects.getRequiredLevel(morph);
				String reason;
				// A getRequiredLevel result of -1 means there is no level unlock, so the text
				// names the drop case instead; 0 or above is shown as a level.
				if (level > -1) {
					reason = "§7Вам необходим §f" + level + " уровень";
				} else {
					reason = "§7Выпадает из " + ForineGadgets.getDropCase(morph) + " сундука удачи";
				}
				add(ItemUtils.getItem(Material.INK_SACK, 8, "§cНедоступно", reason), slot);

				return;
			}
		}

		ItemStack icon = ItemUtils.getItem(Material.MONSTER_EGG, 0, "§e" + morph.name);

		if (data.getMorph() == morph) {
			icon.addUnsafeEnchantment(Enchantment.LUCK, 1);

			icon = ItemUtils.addLore(icon, "", "§fВыбран");

			// The current morph gets no click action, so clicking it does nothing.
			add(icon, slot);
		} else {
			icon = ItemUtils.addLore(icon, "", "§aКликните, чтобы выбрать");

			add(icon, slot, e -> {
				MorphManager.morphPlayer(player, morph);
				data.setMorph(morph);
				GadgetsDatabase.saveGadgets(data);
				draw();
			});
		}
	}

	@Override
	protected void drawLowerButtons() {
		add(ItemUtils.getItem(Material.BLAZE_POWDER, "§eОтключить морф", "§7Превратиться обратно в игрока"), toSlot(4, height - 1), e -> {
			MorphManager.clearMorph(player);
			data.setMorph(null);
			GadgetsDatabase.saveGadgets(data);
			draw();
		});
	}

	@Override
	protected List<MorphType> getAll() {
		return ALL;
	}

}
