/*
 * Gives a full dragon suit of a skull helmet and red-dyed leather armour, and draws four rings of
 * flame around each wearer. A repeating task shared by every wearer turns an angle, and
 * tickFullSuit reads that angle to place one flame on each ring per call. onWear and onUnwear do
 * nothing.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl;

import java.awt.Color;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

public class DragonSuit extends Suit {

	private static final String TEXTURE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTkyMjQ5YTE3YWU3NDgzZjMzNjY4ZTg5YmRhYmU5ZjRkMTFlYjg4MTdmYzNlMjA1MTM0MzA2MGFhMjU1ZDVmIn19fQ==";

	/**
	 * Rotation in degrees, shared by all instances' wearers. The repeating task advances it;
	 * tickFullSuit only reads it.
	 */
	private double angle;

	public DragonSuit() {
		super("dragon", "дракона", "Огненные кольца!", 4);

        // The rotation task is started only outside API mode, so in API mode the angle stays at 0
        // and the flames do not move.
        if (!ForineGadgets.isApi()) {
            Sched.repeat(() -> {
                // Adds 30 degrees per run, so 12 runs make a full turn.
                this.angle += 30.0;

                // Strict > lets 360 stand for one run, e.g. 330 + 30 = 360 is kept and the next
                // run gives 390 - 360 = 30.
                if (this.angle > 360.0) this.angle -= 360.0;
            }, 1L);
        }
	}

	@Override
	public void onWear(Player player) {

	}

	@Override
	public void tickFullSuit(Player player) {
		Location center = player.getLocation().add(0, 0.6, 0);

		double x = center.getX();
		double y = center.getY();
		double z = center.getZ();
		double rad = Math.toRadians(this.angle);
		// Radius of every ring in blocks; cos and sin are scaled by it.
		double diam = 1;

		double cos = Math.cos(rad) * diam;
		double sin = Math.sin(rad) * diam;

		ParticleEffect effect = ParticleEffect.FLAME;

		// multiply(0.0) zeroes the coordinates but keeps the world, so add() then sets an absolute
		// point from the saved x, y, z. The four lines trace two tilted rings, one flat ring and
		// one upright ring. At angle 90 (cos 0, sin 1) they fall at (x, y+1, z+1), (x, y+1, z-1),
		// (x, y, z+1) and (x, y+1, z).
		center.multiply(0.0); center.add(x + cos, y + sin, z + sin); effect.display(0, 0, 0, 0, 1, center, 100);
		center.multiply(0.0); center.add(x + cos, y + sin, z - sin); effect.display(0, 0, 0, 0, 1, center, 100);
		center.multiply(0.0); center.add(x + cos, y, z + sin); effect.display(0, 0, 0, 0, 1, center, 100);
		center.multiply(0.0); center.add(x + cos, y + sin, z); effect.display(0, 0, 0, 0, 1, center, 100);
	}

	@Override
	public void onUnwear(Player player) {

	}

	@Override
	public ItemStack getHelmetItem() {
		return ItemUtils.skull(TEXTURE);
	}

	@Override
	public ItemStack getChestplateItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), toBukkitColor(new Color(151, 13, 0)));
	}

	@Override
	public ItemStack getLeggingsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_LEGGINGS), toBukkitColor(new Color(255, 35, 0)));
	}

	@Override
	public ItemStack getBootsItem() {
		return ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_BOOTS), toBukkitColor(new Color(151, 13, 0)));
	}

	/**
	 * getRGB packs alpha in the top byte, e.g. Color(151, 13, 0) gives 0xFF970D00. The mask leaves
	 * 0x970D00, because fromRGB rejects values wider than 24 bits.
	 */
	private org.bukkit.Color toBukkitColor(Color color) {
		return org.bukkit.Color.fromRGB(color.getRGB() & 0xFFFFFF);
	}

}
