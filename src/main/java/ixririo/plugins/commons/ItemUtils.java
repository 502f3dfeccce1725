package ixririo.plugins.commons;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

/**
 * Building and decorating item stacks. Methods that take an item change it and return it.
 */
public final class ItemUtils {

	private ItemUtils() {}

	/**
	 * One item of {@code type} with a display name and lore lines.
	 */
	public static ItemStack getItem(Material type, String name, String... lore) {
		return getItem(type, 0, name, lore);
	}

	/**
	 * One item of {@code type} with the data (durability) value, a display name and lore lines. A
	 * null type gives air, which has no name or lore.
	 */
	public static ItemStack getItem(Material type, int data, String name, String... lore) {
		ItemStack item = new ItemStack(type == null ? Material.AIR : type, 1, (short) data);
		ItemMeta meta = item.getItemMeta();

		if (meta != null) {
			if (name != null) {
				meta.setDisplayName(name);
			}

			if (lore != null && lore.length > 0) {
				meta.setLore(new ArrayList<>(Arrays.asList(lore)));
			}

			item.setItemMeta(meta);
		}

		return item;
	}

	/**
	 * Appends lines to the item's lore.
	 */
	public static ItemStack addLore(ItemStack item, String... lines) {
		ItemMeta meta = item.getItemMeta();

		if (meta != null) {
			List<String> lore = meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
			lore.addAll(Arrays.asList(lines));
			meta.setLore(lore);
			item.setItemMeta(meta);
		}

		return item;
	}

	/**
	 * Sets the item's display name.
	 */
	public static ItemStack addName(ItemStack item, String displayName) {
		ItemMeta meta = item.getItemMeta();

		if (meta != null) {
			meta.setDisplayName(displayName);
			item.setItemMeta(meta);
		}

		return item;
	}

	/**
	 * A player head with the given base64 skin texture.
	 */
	public static ItemStack skull(String texture) {
		return assignTexture(new ItemStack(Material.SKULL_ITEM, 1, (short) 3), texture);
	}

	/**
	 * Gives a head the base64 skin texture, through a game profile with a "textures" property put
	 * into the skull meta's {@code profile} field. Items without skull meta come back unchanged.
	 */
	public static ItemStack assignTexture(ItemStack skull, String texture) {
		ItemMeta meta = skull.getItemMeta();

		if (!(meta instanceof SkullMeta) || texture == null) {
			return skull;
		}

		// The same texture gives the same profile id, so equal heads stay alike.
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(texture.getBytes(StandardCharsets.UTF_8)), null);
		profile.getProperties().put("textures", new Property("textures", texture));

		try {
			ReflectionUtils.setField(meta, "profile", profile);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			throw new IllegalStateException("Skull meta has no usable profile field", e);
		}

		skull.setItemMeta(meta);
		return skull;
	}

	/**
	 * Makes a head show the named player's skin.
	 */
	public static ItemStack assignOwner(ItemStack skull, String owner) {
		ItemMeta meta = skull.getItemMeta();

		if (meta instanceof SkullMeta) {
			((SkullMeta) meta).setOwner(owner);
			skull.setItemMeta(meta);
		}

		return skull;
	}

	/**
	 * Dyes leather armour; other items come back unchanged.
	 */
	public static ItemStack dyeArmor(ItemStack armor, Color color) {
		ItemMeta meta = armor.getItemMeta();

		if (meta instanceof LeatherArmorMeta) {
			((LeatherArmorMeta) meta).setColor(color);
			armor.setItemMeta(meta);
		}

		return armor;
	}

}
