/*
 * Makes the wearer invisible while the suit is on. onWear adds a long Invisibility effect and
 * onUnwear removes it, with no per-player state. Unlike the other suits, the helmet is a plain
 * skull item with no texture.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class GhostSuit extends Suit {

	public GhostSuit() {
		super("ghost", "призрака", "Эффект Невидимость", 4);
	}

	@Override
	public void onWear(Player player) {
		// Amplifier 0 means level I; 200000 ticks lasts far longer than a normal session with the
		// suit on.
		player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000, 0));
	}

	@Override
	public void tickFullSuit(Player player) {
	}

	@Override
	public void onUnwear(Player player) {
		// Removes any invisibility the player has, not only the effect this suit added.
		player.removePotionEffect(PotionEffectType.INVISIBILITY);
	}

	@Override
	public ItemStack getHelmetItem() {
		// No durability or data is set, so the skull has the item's default variant.
		return new ItemStack(Material.SKULL_ITEM);
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.SILVER);
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.SILVER);
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.SILVER);
	}

}
