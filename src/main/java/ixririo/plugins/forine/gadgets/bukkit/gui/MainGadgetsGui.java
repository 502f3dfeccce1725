/*
 * Top-level five-row menu that links to each gadget category. A click on an icon opens the
 * matching submenu for the same player and passes along the data this menu already holds.
 */
package ixririo.plugins.forine.gadgets.bukkit.gui;

import static ixririo.plugins.commons.ItemUtils.getItem;

import org.bukkit.Material;
import org.bukkit.entity.Player;

import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.gui.paged.BannersGui;
import ixririo.plugins.forine.gadgets.bukkit.gui.paged.EffectsGui;
import ixririo.plugins.forine.gadgets.bukkit.gui.paged.GadgetsGui;
import ixririo.plugins.forine.gadgets.bukkit.gui.paged.HatsGui;
import ixririo.plugins.forine.gadgets.bukkit.gui.paged.PetsGui;
import ixririo.plugins.forine.gadgets.bukkit.gui.paged.RatingItemsGui;
import ixririo.plugins.forine.gadgets.bukkit.gui.paged.SpiritsGui;
import ixririo.plugins.forine.gadgets.bukkit.gui.sub.PrefixesGui;
import ixririo.plugins.forine.gadgets.bukkit.gui.sub.RecordsGui;
import ixririo.plugins.forine.gadgets.bukkit.gui.sub.SuitsGui;

public class MainGadgetsGui extends GadgetsDataGui {

	/**
	 * Opens with no data, so the base class loads it off the main thread and draws once it
	 * arrives.
	 */
	public MainGadgetsGui(Player player) {
		super(player, "Разности", 5);
	}

	/**
	 * Used when coming back from a paged submenu with data already in hand, so drawing happens at
	 * once.
	 */
	public MainGadgetsGui(Player player, PlayerGadgets data) {
		super(player, "Разности", 5, data);
	}

	@Override
	protected void draw() {
		// The icons fill columns 0, 2, 4, 6 and 8 of rows 1 and 3, leaving a gap between
		// neighbours.
		add(getItem(Material.ENDER_CHEST, "§eГаджеты"), toSlot(0, 1),
				e -> new GadgetsGui(player, data));
		add(getItem(Material.SUGAR, "§eДухи"), toSlot(2, 1),
				e -> new SpiritsGui(player, data));
		add(getItem(Material.MONSTER_EGG, 98, "§eПитомцы"), toSlot(4, 1),
				e -> new PetsGui(player, data));
		add(getItem(Material.BLAZE_POWDER, "§eЭффекты"), toSlot(6, 1),
				e -> new EffectsGui(player, data));
		add(getItem(Material.DIAMOND_HELMET, "§eШапки"), toSlot(8, 1),
				e -> new HatsGui(player, data));
		add(getItem(Material.BANNER, 1, "§eБаннеры"), toSlot(0, 3),
				e -> new BannersGui(player, data));
		add(getItem(Material.RECORD_3, "§eМузыка"), toSlot(2, 3),
				e -> new RecordsGui(player, data));
		add(getItem(Material.GOLD_CHESTPLATE, "§eКостюмы"), toSlot(4, 3),
				e -> new SuitsGui(player, data));
		add(getItem(Material.INK_SACK, 1, "§eЦвета префикса"), toSlot(6, 3),
				e -> new PrefixesGui(player, data));
		add(getItem(Material.EXP_BOTTLE, "§eРейтинговые вещи"), toSlot(8, 3),
				e -> new RatingItemsGui(player, data));
	}

}
