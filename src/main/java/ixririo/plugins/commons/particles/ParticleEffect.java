package ixririo.plugins.commons.particles;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Particle effects shown to the players near a point, drawn through Bukkit's particle API.
 */
public enum ParticleEffect {

	CLOUD(Particle.CLOUD, ParticleProperty.DIRECTIONAL),
	CRIT(Particle.CRIT, ParticleProperty.DIRECTIONAL),
	CRIT_MAGIC(Particle.CRIT_MAGIC, ParticleProperty.DIRECTIONAL),
	DAMAGE_INDICATOR(Particle.DAMAGE_INDICATOR, ParticleProperty.DIRECTIONAL),
	DRAGON_BREATH(Particle.DRAGON_BREATH, ParticleProperty.DIRECTIONAL),
	DRIP_LAVA(Particle.DRIP_LAVA),
	DRIP_WATER(Particle.DRIP_WATER),
	ENCHANTMENT_TABLE(Particle.ENCHANTMENT_TABLE, ParticleProperty.DIRECTIONAL),
	END_ROD(Particle.END_ROD, ParticleProperty.DIRECTIONAL),
	EXPLOSION_HUGE(Particle.EXPLOSION_HUGE),
	EXPLOSION_LARGE(Particle.EXPLOSION_LARGE),
	FIREWORKS_SPARK(Particle.FIREWORKS_SPARK, ParticleProperty.DIRECTIONAL),
	FLAME(Particle.FLAME, ParticleProperty.DIRECTIONAL),
	HEART(Particle.HEART),
	LAVA(Particle.LAVA),
	NOTE(Particle.NOTE, ParticleProperty.COLORABLE),
	PORTAL(Particle.PORTAL, ParticleProperty.DIRECTIONAL),
	REDSTONE(Particle.REDSTONE, ParticleProperty.COLORABLE),
	SMOKE_LARGE(Particle.SMOKE_LARGE, ParticleProperty.DIRECTIONAL),
	SMOKE_NORMAL(Particle.SMOKE_NORMAL, ParticleProperty.DIRECTIONAL),
	SPELL_MOB(Particle.SPELL_MOB, ParticleProperty.COLORABLE),
	SPELL_MOB_AMBIENT(Particle.SPELL_MOB_AMBIENT, ParticleProperty.COLORABLE),
	SPELL_WITCH(Particle.SPELL_WITCH),
	SUSPENDED_DEPTH(Particle.SUSPENDED_DEPTH, ParticleProperty.DIRECTIONAL),
	VILLAGER_ANGRY(Particle.VILLAGER_ANGRY),
	VILLAGER_HAPPY(Particle.VILLAGER_HAPPY, ParticleProperty.DIRECTIONAL);

	private final Particle particle;
	private final List<ParticleProperty> properties;

	ParticleEffect(Particle particle, ParticleProperty... properties) {
		this.particle = particle;
		this.properties = Arrays.asList(properties);
	}

	public boolean hasProperty(ParticleProperty property) {
		return properties.contains(property);
	}

	/**
	 * Shows {@code amount} particles spread by the offsets around {@code center} (amount 0: one
	 * particle, the offsets then being its motion), to players within {@code range} blocks.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		show(center, range, amount, offsetX, offsetY, offsetZ, speed);
	}

	/**
	 * Shows one particle moving along {@code direction} at {@code speed}; meant for
	 * {@link ParticleProperty#DIRECTIONAL} effects.
	 */
	public void display(Vector direction, float speed, Location center, double range) {
		show(center, range, 0, direction.getX(), direction.getY(), direction.getZ(), speed);
	}

	/**
	 * Shows one particle of the colour: an {@link OrdinaryColor} for REDSTONE, SPELL_MOB and
	 * SPELL_MOB_AMBIENT, a {@link NoteColor} for NOTE.
	 */
	public void display(ParticleColor color, Location center, double range) {
		if (!hasProperty(ParticleProperty.COLORABLE)) {
			throw new IllegalArgumentException(this + " has no colour");
		}

		if ((this == NOTE) != (color instanceof NoteColor)) {
			throw new IllegalArgumentException(color.getClass().getSimpleName() + " does not fit " + this);
		}

		float x = color.getValueX();

		// A red part of exactly 0 makes the client fall back to plain red dust.
		if (this == REDSTONE && x == 0) {
			x = Float.MIN_NORMAL;
		}

		show(center, range, 0, x, color.getValueY(), color.getValueZ(), 1);
	}

	private void show(Location center, double range, int count, double x, double y, double z, double extra) {
		Location at = center.clone();
		double rangeSquared = range * range;

		for (Player player : at.getWorld().getPlayers()) {
			if (player.getLocation().distanceSquared(at) <= rangeSquared) {
				player.spawnParticle(particle, at, count, x, y, z, extra);
			}
		}
	}

	/**
	 * What an effect can do beyond plain display.
	 */
	public enum ParticleProperty {
		/** The particle moves along the offsets given with amount 0. */
		DIRECTIONAL,
		/** The particle takes a {@link ParticleColor}. */
		COLORABLE
	}

	/**
	 * A particle colour, sent as the three offsets.
	 */
	public static abstract class ParticleColor {

		abstract float getValueX();

		abstract float getValueY();

		abstract float getValueZ();

	}

	/**
	 * An RGB colour for REDSTONE, SPELL_MOB and SPELL_MOB_AMBIENT.
	 */
	public static final class OrdinaryColor extends ParticleColor {

		private final int red, green, blue;

		public OrdinaryColor(int red, int green, int blue) {
			if (red < 0 || red > 255 || green < 0 || green > 255 || blue < 0 || blue > 255) {
				throw new IllegalArgumentException("Colour parts must be 0-255: " + red + ", " + green + ", " + blue);
			}

			this.red = red;
			this.green = green;
			this.blue = blue;
		}

		public OrdinaryColor(Color color) {
			this(color.getRed(), color.getGreen(), color.getBlue());
		}

		@Override
		float getValueX() {
			return red / 255F;
		}

		@Override
		float getValueY() {
			return green / 255F;
		}

		@Override
		float getValueZ() {
			return blue / 255F;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof OrdinaryColor)) {
				return false;
			}

			OrdinaryColor c = (OrdinaryColor) o;
			return red == c.red && green == c.green && blue == c.blue;
		}

		@Override
		public int hashCode() {
			return (red << 16) | (green << 8) | blue;
		}

	}

	/**
	 * A note block colour for NOTE, 0 to 24.
	 */
	public static final class NoteColor extends ParticleColor {

		private final int note;

		public NoteColor(int note) {
			if (note < 0 || note > 24) {
				throw new IllegalArgumentException("Note must be 0-24: " + note);
			}

			this.note = note;
		}

		@Override
		float getValueX() {
			return note / 24F;
		}

		@Override
		float getValueY() {
			return 0;
		}

		@Override
		float getValueZ() {
			return 0;
		}

	}

}
