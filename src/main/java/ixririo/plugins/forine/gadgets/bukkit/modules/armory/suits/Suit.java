package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.data.suits.PartType;

/**
 * A set of four armour parts with an ability. Each suit is one instance, registered in
 * SuitManager and compared by reference. The get*Item methods give the raw items; getPart and the
 * four getters name them after the suit, and isFull recognises worn parts by that name, since
 * colours may change (DiscoSuit).
 */
public abstract class Suit {

	private final String id;
	/**
	 * Genitive form, as in "Шлем костюма лисы".
	 */
	private final String name;
	private final String description;
	/**
	 * How many of the four parts must be worn for the suit to count as full.
	 */
	private final int parts;

	protected Suit(String id, String name, String description, int parts) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.parts = parts;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ItemStack getHelmet() {
		return getPart(PartType.HELMET);
	}

	public ItemStack getChestplate() {
		return getPart(PartType.CHESTPLATE);
	}

	public ItemStack getLeggings() {
		return getPart(PartType.LEGGINGS);
	}

	public ItemStack getBoots() {
		return getPart(PartType.BOOTS);
	}

	/**
	 * A fresh item on every call, so callers may change it.
	 */
	public ItemStack getPart(PartType type) {
		ItemStack item;
		switch (type) {
			case HELMET:
				item = getHelmetItem();
				break;
			case CHESTPLATE:
				item = getChestplateItem();
				break;
			case LEGGINGS:
				item = getLeggingsItem();
				break;
			default:
				item = getBootsItem();
				break;
		}
		return ItemUtils.addLore(ItemUtils.addName(item, getPartName(type)), "§7" + description);
	}

	private String getPartName(PartType type) {
		String part;
		switch (type) {
			case HELMET:
				part = "Шлем";
				break;
			case CHESTPLATE:
				part = "Броня";
				break;
			case LEGGINGS:
				part = "Штаны";
				break;
			default:
				part = "Ботинки";
				break;
		}
		return "§e" + part + " костюма " + name;
	}

	/**
	 * Looks at the armour slots only: a slot counts when its item carries the name getPart gives
	 * this suit's part for that slot. Empty slots do not count.
	 */
	public boolean isFull(Player player) {
		// Armour contents run boots, leggings, chestplate, helmet: the reverse of PartType order.
		ItemStack[] armor = player.getInventory().getArmorContents();
		int worn = 0;

		for (PartType type : PartType.values()) {
			ItemStack item = armor[armor.length - 1 - type.ordinal()];

			if (item != null && item.hasItemMeta() && getPartName(type).equals(item.getItemMeta().getDisplayName())) {
				worn++;
			}
		}

		return worn >= parts;
	}

	public abstract void onWear(Player player);

	/**
	 * Runs every tick while the suit is full.
	 */
	public abstract void tickFullSuit(Player player);

	public abstract void onUnwear(Player player);

	public abstract ItemStack getHelmetItem();

	public abstract ItemStack getChestplateItem();

	public abstract ItemStack getLeggingsItem();

	public abstract ItemStack getBootsItem();

}
