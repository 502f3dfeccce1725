/*
 * Shows a paged list of effects and lets the player pick or remove one. An effect with a
 * permission is gated by that permission, and any other effect is gated by ownership in
 * PlayerGadgets. Selecting saves the choice and then applies it with setTo. Removing calls
 * EffectsManager.removePlayer before clearing the stored effect. Unlike the banner, gadget and hat
 * lists, this list is never sorted, so entries keep enum declaration order.
 */
package ixririo.plugins.forine.gadgets.bukkit.gui.paged;

import static ixririo.plugins.commons.ItemUtils.addLore;
import static ixririo.plugins.commons.ItemUtils.getItem;
import static ixririo.plugins.forine.gadgets.bukkit.ForineGadgets.getDropCase;
import static ixririo.plugins.forine.gadgets.bukkit.LeveledObjects.getRequiredLevel;
import static ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase.saveGadgets;
import static ixririo.plugins.forine.gadgets.bukkit.modules.effects.EffectsManager.removePlayer;
import static ixririo.plugins.forine.gadgets.bukkit.utils.ForineRank.byPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.gui.PagedGui;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.EffectType;

public class EffectsGui extends PagedGui<EffectType> {

	private static final List<EffectType> ALL = new ArrayList<>(Arrays.asList(EffectType.values()));

	public EffectsGui(Player player, PlayerGadgets data) {
		super(player, "Эффекты", 6, data);
	}

	@Override
	protected void drawObject(EffectType effect, int slot) {
		String perm = effect.perm;

		if (perm != null) {
			if (!player.hasPermission(perm)) {
				add(getItem(Material.INK_SACK, 8, "§cНедоступно", "§7Вам необходим статус §f" + byPermission(perm).name +
						" §7или выше"), slot);
				return;
			}
		} else if (!data.getEffects().contains(effect)) {
			int level = getRequiredLevel(effect);
			String reason;

			// A level above -1, for example 5, gives a level requirement; any lower value falls
			// back to naming the drop case.
			if (level > -1)
				reason = "§7Вам необходим §f" + level + " уровень";
			else reason = "§7Выпадает из " + getDropCase(effect) + " сундука удачи";

			add(getItem(Material.INK_SACK, 8, "§cНедоступно", reason), slot);
			return;
		}

		// Every effect uses the same icon material, and only the displayed name differs.
		ItemStack icon = getItem(Material.BLAZE_POWDER, "§e" + effect.name);

		if (data.getEffect() == effect) {
			icon.addUnsafeEnchantment(Enchantment.LUCK, 1);
			icon = addLore(icon, "", "§fВыбран");

			add(icon, slot);
		} else {
			icon = addLore(icon, "", "§aКликните, чтобы выбрать");

			// The choice is stored and saved before setTo applies it to the player.
			add(icon, slot, e -> {
				data.setEffect(effect);
				saveGadgets(data);
				effect.setTo(player);

				draw();
			});
		}
	}

	@Override
	protected void drawLowerButtons() {
		add(getItem(Material.BLAZE_POWDER, "§eУбрать эффект"), toSlot(4, height - 1), e -> {
			removePlayer(player);
			data.setEffect(null);
			saveGadgets(data);

			draw();
		});
	}

	@Override
	protected List<EffectType> getAll() {
		return ALL;
	}

	static {
		// These five constants are dropped once at class load, so they never appear in this menu,
		// whether owned or not.
		ALL.remove(EffectType.DOUBLE_RING);
		ALL.remove(EffectType.FIRE_RING);
		ALL.remove(EffectType.FIRE_STEPS);
		ALL.remove(EffectType.SMOKE_RING);
		ALL.remove(EffectType.GREEN_TRAIL);
	}

}
