/*
 * Builds a particle picture from three PNG images of equal size and draws it as an upright plane
 * behind a location. The images are read from a directory and named after the wings with the
 * suffixes _particles, _color and _shift. The constructor turns every pixel into entries of
 * parallel arrays indexed [x][y]. In the particles image, alpha decides whether a pixel is drawn
 * and RGB picks the particle type; the color image gives the dust colour, and the lowest byte of
 * the shift image gives a depth offset. spawn draws every drawn pixel at its stored depth, while
 * spawnCloud draws a random half of them at random depths.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.wings;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.particles.ParticleEffect;

public class Wings {

	private final String name, displayName;

	private int width, height;

	private double scale, xzShift;
	private ParticleEffect[][] particles;
	private int[][] chances;
	private ParticleEffect.OrdinaryColor[][] colors;
	private double[][] xzParticleShift;

	private final Set<ParticleEffect.OrdinaryColor> uniqueColors = new HashSet<>();

	public Wings(String name, ConfigurationSection section, File dir) {
		this.name = name;

		this.displayName = section.getString("displayName", "Крылья");

		// Edge length in blocks of one pixel, and the distance the plane sits behind the location
		// along the horizontal facing direction.
		this.scale = section.getDouble("scale", 0.15);
		this.xzShift = section.getDouble("xzShift", 0.6);

		BufferedImage particlesMap;

		try {
			particlesMap = ImageIO.read(new File(dir, name + "_particles.png"));
		} catch (IOException e) {
			throw new IllegalArgumentException("Invalid particles map", e);
		}

		// The particles image fixes the size; the other two images must match it so every array
		// can be read with the same x and y.
		this.width = particlesMap.getWidth();
		this.height = particlesMap.getHeight();

		BufferedImage colorMap;

		try {
			colorMap = ImageIO.read(new File(dir, name + "_color.png"));
		} catch (IOException e) {
			throw new IllegalArgumentException("Invalid color map", e);
		}

		if (colorMap.getWidth() != width || colorMap.getHeight() != height)
			throw new IllegalArgumentException("color map has different size");

		BufferedImage shiftMap;

		try {
			shiftMap = ImageIO.read(new File(dir, name + "_shift.png"));
		} catch (IOException e) {
			throw new IllegalArgumentException("Invalid shift map", e);
		}

		if (shiftMap.getWidth() != width || shiftMap.getHeight() != height)
			throw new IllegalArgumentException("shift map has different size");

		particles = new ParticleEffect[width][height];
		chances = new int[width][height];
		colors = new ParticleEffect.OrdinaryColor[width][height];
		xzParticleShift = new double[width][height];

		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++) {
				int rgb;

				rgb = colorMap.getRGB(x, y);
				// The alpha byte is masked off because Color.fromRGB rejects values wider than 24
				// bits.
				colors[x][y] = new ParticleEffect.OrdinaryColor(Color.fromRGB(rgb & 0xFFFFFF));
				uniqueColors.add(colors[x][y]);

				rgb = shiftMap.getRGB(x, y);
				// Only the lowest (blue) byte counts, mapped to a backward offset from 0 down to
				// -255 * scale / 80; with scale 0.15, a value of 255 gives about -0.478 blocks.
				xzParticleShift[x][y] = -scale / 80d * (rgb & 0xFF);

				rgb = particlesMap.getRGB(x, y);
				// The unsigned shift gives alpha in 0..255 even when the sign bit is set; alpha 0
				// marks a pixel that spawn and spawnCloud skip, so no particle type is looked up
				// for it.
				int alpha = rgb >>> 24;
				chances[x][y] = alpha;
				if (alpha == 0)
					continue;

				switch (rgb & 0xFFFFFF) {
					case 0xFF0000:
						particles[x][y] = ParticleEffect.REDSTONE;
						break;
					case 0x00FF00:
						particles[x][y] = ParticleEffect.SMOKE_NORMAL;
						break;
					// White pixels leave the particle type null: they pass the alpha check at draw
					// time but display nothing.
					case 0xFFFFFF:
						System.out.println("white at " + x + ", " + y);
						break;
					default:
						// Any other opaque colour aborts construction.
						throw new IllegalArgumentException("unknown color " + Integer.toHexString(rgb & 0xFFFFFF) +
								" at particles map " + x + ", " + y);
				}
			}
	}

	public void spawn(Location playerLoc) {
		// (cos, sin) of the yaw is the horizontal axis across the wings, perpendicular to the
		// flattened direction that is used for depth.
		double angleY = Math.toRadians(playerLoc.getYaw());
		double cos = Math.cos(angleY), sin = Math.sin(angleY);

		Vector horiz = playerLoc.getDirection().setY(0).normalize().multiply(xzShift);

		double shift = -width * scale / 2d;
		// Location.add changes playerLoc itself. The plane is centred sideways on the location and
		// vertically on a point 0.9 blocks above it: width 32 and scale 0.15 give a sideways start
		// of -2.4, and height 20 puts the bottom edge at 0.9 - 1.5 = -0.6.
		Location start = playerLoc.add(cos * shift - horiz.getX(), 0.9 - height * scale / 2d, sin * shift - horiz.getZ());

		Location particle = start.clone();
		// normalize works in place, so horiz and norm are the same unit facing vector from here
		// on.
		Vector norm = horiz.normalize();

		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++) {
				int alpha = chances[x][y];

				if (alpha == 0)
					continue;

				// Centre of column x along the width axis.
				double particleShift = x * scale + scale / 2d;
				horiz = norm.clone().multiply(xzParticleShift[x][y]);

				// One Location is reused: multiply(0) zeroes it before the absolute coordinates
				// are added. Row 0 of the image is placed highest.
				particle
						.multiply(0d)
						.add(
								start.getX() + cos * particleShift + horiz.getX(),
								start.getY() + (height - y - 1) * scale + scale / 2d,
								start.getZ() + sin * particleShift + horiz.getZ()
						);

				ParticleEffect type = particles[x][y];

				if (type != null) {
					// Only REDSTONE takes the pixel's colour; other types get fixed numeric
					// arguments.
					if (type == ParticleEffect.REDSTONE)
						type.display(colors[x][y], particle, 100);
					else
						type.display(0, 0, 0, 0, 1, particle, 100);
				}
			}
	}

	public void spawnCloud(Location playerLoc) {
		double angleY = Math.toRadians(playerLoc.getYaw());
		double cos = Math.cos(angleY), sin = Math.sin(angleY);

		Vector horiz = playerLoc.getDirection().setY(0).normalize().multiply(xzShift);

		double shift = -width * scale / 2d;
		Location start = playerLoc.add(cos * shift - horiz.getX(), 0.9 - height * scale / 2d, sin * shift - horiz.getZ());

		Location particle = start.clone();
		Vector norm = horiz.normalize();

		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++) {
				// About half of the pixels are skipped on each call, so each call draws a
				// different random subset.
				if (Rand.om.nextInt(2) != 0)
					continue;

				int alpha = chances[x][y];

				if (alpha == 0)
					continue;

				double particleShift = x * scale + scale / 2d;
				// Depth comes from Rand times 0.7 instead of from the shift image.
				horiz = norm.clone().multiply(Rand.nextSignedDouble() * 0.7);

				particle
						.multiply(0d)
						.add(
								start.getX() + cos * particleShift + horiz.getX(),
								start.getY() + (height - y - 1) * scale + scale / 2d,
								start.getZ() + sin * particleShift + horiz.getZ()
						);

				ParticleEffect type = particles[x][y];

				if (type != null) {
					if (type == ParticleEffect.REDSTONE)
						type.display(colors[x][y], particle, 100);
					else
						type.display(0, 0, 0, 0, 1, particle, 100);
				}
			}
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

}
