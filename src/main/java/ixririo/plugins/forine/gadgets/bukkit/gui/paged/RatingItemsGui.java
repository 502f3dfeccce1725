/*
 * Lists only the rating rewards the player has unlocked, mixing wings, hats and effects in one
 * paged menu typed as Object. getAll rebuilds that list from PlayerGadgets on each call, and
 * drawObject picks a branch by instanceof. Each icon toggles: clicking the current item clears it,
 * clicking another selects it, and every click saves through GadgetsDatabase before calling
 * draw().
 */
package ixririo.plugins.forine.gadgets.bukkit.gui.paged;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.gui.PagedGui;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.hats.HatType;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.SuitManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.EffectType;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.EffectsManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.wings.Wings;
import ixririo.plugins.forine.gadgets.bukkit.modules.wings.WingsManager;

// Gui with the rating items the player has unlocked
public class RatingItemsGui extends PagedGui<Object> {

	public RatingItemsGui(Player player, PlayerGadgets data) {
		super(player, "Рейтинговые вещи", 6, data);
	}

	@Override
	protected void drawObject(Object obj, int slot) {
		// Objects of any other type fall through every branch and draw nothing.
		if (obj instanceof Wings) {
			//wings

			Wings wings = (Wings) obj;

			ItemStack icon = ItemUtils.getItem(Material.ELYTRA, "§e" + wings.getDisplayName());

			// Wings are stored in PlayerGadgets by name, so the match is by string rather than by
			// identity.
			if (wings.getName().equals(data.getWings())) {
				icon.addUnsafeEnchantment(Enchantment.LUCK, 1);

				icon = ItemUtils.addLore(icon, "", "§fВыбраны");

				add(icon, slot, e -> {
					data.setWings(null);
					GadgetsDatabase.saveGadgets(data);
					draw();
				});
			} else {
				icon = ItemUtils.addLore(icon, "", "§aКликните, чтобы выбрать");

				add(icon, slot, e -> {
					data.setWings(wings.getName());
					GadgetsDatabase.saveGadgets(data);
					draw();
				});
			}
		} else if (obj instanceof HatType) {
			//hat

			HatType hat = (HatType) obj;

			ItemStack icon = hat.getIcon(player);

			// Clearing the hat removes it from data and empties the player's helmet slot at once.
			if (data.getHat() == hat) {
				icon.addUnsafeEnchantment(Enchantment.LUCK, 1);

				icon = ItemUtils.addLore(icon, "", "§fВыбрана");

				add(icon, slot, e -> {
					data.clearHelmet();
					GadgetsDatabase.saveGadgets(data);
					player.getInventory().setHelmet(null);
					SuitManager.updateStatus(player);
					draw();
				});
			} else {
				icon = ItemUtils.addLore(icon, "", "§aКликните, чтобы выбрать");

				add(icon, slot, e -> {
					// The helmet is cleared first so the hat replaces whatever was there; the
					// inventory helmet is then taken from data.getHelmetItem(), and SuitManager is
					// told after the change.
					data.clearHelmet();

					data.setHat(hat);

					player.getInventory().setHelmet(data.getHelmetItem());

					SuitManager.updateStatus(player);

					GadgetsDatabase.saveGadgets(data);
					draw();
				});
			}
		} else if (obj instanceof EffectType) {
			//effects

			EffectType effect = (EffectType) obj;

			ItemStack icon = ItemUtils.getItem(Material.BLAZE_POWDER, "§e" + effect.name);

			if (data.getEffect() == effect) {
				icon.addUnsafeEnchantment(Enchantment.LUCK, 1);

				icon = ItemUtils.addLore(icon, "", "§fВыбран");

				add(icon, slot, e -> {
					EffectsManager.removePlayer(player);
					data.setEffect(null);
					GadgetsDatabase.saveGadgets(data);
					draw();
				});
			} else {
				icon = ItemUtils.addLore(icon, "", "§aКликните, чтобы выбрать");

				// Selection is saved before effect.setTo applies it to the player; deselecting
				// instead removes the player from EffectsManager first.
				add(icon, slot, e -> {
					data.setEffect(effect);
					GadgetsDatabase.saveGadgets(data);
					effect.setTo(player);
					draw();
				});
			}
		}
	}

	/**
	 * Empty: this menu has no bottom-row button, since each selected item is cleared by clicking
	 * it.
	 */
	@Override
	protected void drawLowerButtons() {
	}

	@Override
	protected List<Object> getAll() {
		// Menu order is fixed by the order of the checks below: HAT_91, HAT_92, DOUBLE_RING,
		// WINGS_1, FIRE_RING, FIRE_STEPS, WINGS_2, SMOKE_RING, GREEN_TRAIL, WINGS_3.
		List<Object> items = new ArrayList<>();

		if (data.getHats().contains(HatType.HAT_91)) items.add(HatType.HAT_91);
		if (data.getHats().contains(HatType.HAT_92)) items.add(HatType.HAT_92);

		if (data.getEffects().contains(EffectType.DOUBLE_RING)) items.add(EffectType.DOUBLE_RING);

		{
			final String w1 = "WINGS_1";

			// Wings need both the unlock in getOpenedWings() and a definition in WingsManager; for
			// example, an opened "WINGS_1" with no registered wings is skipped.
			if (data.getOpenedWings().contains(w1) && WingsManager.get(w1) != null)
				items.add(WingsManager.get(w1));
		}

		if (data.getEffects().contains(EffectType.FIRE_RING)) items.add(EffectType.FIRE_RING);
		if (data.getEffects().contains(EffectType.FIRE_STEPS)) items.add(EffectType.FIRE_STEPS);

		{
			final String w2 = "WINGS_2";

			if (data.getOpenedWings().contains(w2) && WingsManager.get(w2) != null)
				items.add(WingsManager.get(w2));
		}

		if (data.getEffects().contains(EffectType.SMOKE_RING)) items.add(EffectType.SMOKE_RING);
		if (data.getEffects().contains(EffectType.GREEN_TRAIL)) items.add(EffectType.GREEN_TRAIL);

		{
			final String w3 = "WINGS_3";

			if (data.getOpenedWings().contains(w3) && WingsManager.get(w3) != null)
				items.add(WingsManager.get(w3));
		}

		return items;
	}
}
