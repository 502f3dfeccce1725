/*
 * Gives a full suit that grants Speed III while all of it is worn and removes Speed when it comes
 * off. It pairs a skull helmet with red and yellow leather armour, and has no per-tick effect.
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

public class FlashSuit extends Suit {

	public FlashSuit() {
		super("flash", "Флеша", "Эффект Скорость III", 4);
	}

	@Override
	public void onWear(Player player) {
		// Amplifier 2 is level III because levels count from zero. The duration of 200000 ticks
		// keeps the effect on for a very long time rather than forever.
		player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000, 2));
	}

	@Override
	public void tickFullSuit(Player player) {

	}

	@Override
	public void onUnwear(Player player) {
		// Removes every Speed effect on the player, including one that came from a source other
		// than this suit.
		player.removePotionEffect(PotionEffectType.SPEED);
	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYmRjMTlmZGJhZjIzMmVhM2EyNmM1NTFhNDg5Mjc4NGZmMTYxNWJkYTYxYThlOTE2MDJiZmVhMWJkN2RkOWUifX19");
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.RED);
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), Color.YELLOW);
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), Color.RED);
	}

}
