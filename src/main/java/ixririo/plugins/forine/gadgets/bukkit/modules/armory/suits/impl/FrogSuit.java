/*
 * Gives the wearer Jump Boost while the suit is on. onWear adds a long potion effect and onUnwear
 * removes it, with no per-player state and no tick work.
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

public class FrogSuit extends Suit {

	public FrogSuit() {
		super("frog", "лягушки", "Эффект Прыгучесть IV", 4);
	}

	@Override
	public void onWear(Player player) {
		// The amplifier is zero-based, so 3 shows as level IV; 200000 ticks keeps the effect on
		// for a very long time while the suit is worn.
		player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000, 3));
	}

	@Override
	public void tickFullSuit(Player player) {
	}

	@Override
	public void onUnwear(Player player) {
		// Removes every jump effect the player has, including any they got from somewhere else.
		player.removePotionEffect(PotionEffectType.JUMP);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjFlYmM3YWFkNWE2NTZkNTg0MmQ0ODExNjdiNWI3Yjk4ZWFmOWQ5MjRjMmRiYjkzNDhhMzEyMDMzMzAyNjMifX19");
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.GREEN);
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.LIME);
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.GREEN);
	}

}
