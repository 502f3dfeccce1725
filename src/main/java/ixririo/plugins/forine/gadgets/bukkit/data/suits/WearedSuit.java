/*
 * Holds the suit part worn in each of the four armour slots and converts them to and from a
 * dash-joined string. The string constructor splits on dashes and files each parsed part under its
 * own type. toString fills empty slots with suit-less parts before joining, so it writes those
 * parts back into the fields.
 */
package ixririo.plugins.forine.gadgets.bukkit.data.suits;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;

@NoArgsConstructor
@EqualsAndHashCode
public class WearedSuit {

	@Getter @Setter
	private SuitPart helmet, chestplate, leggings, boots;

	/**
	 * A later token of the same type replaces an earlier one, and a type with no token leaves its
	 * slot null.
	 */
	public WearedSuit(String str) {
		for (String s : str.split("-")) {
			SuitPart part = new SuitPart(s);

			switch (part.getType()) {
				case HELMET:
					helmet = part;
					break;
				case CHESTPLATE:
					chestplate = part;
					break;
				case LEGGINGS:
					leggings = part;
					break;
				case BOOTS:
					boots = part;
					break;
			}
		}
	}

	/**
	 * True when any slot holds a part of this type from this suit, with suits compared by
	 * reference.
	 */
	public boolean containsPart(Suit suit, PartType type) {
		return checkPart(helmet, suit, type) ||
				checkPart(chestplate, suit, type) ||
				checkPart(leggings, suit, type) ||
				checkPart(boots, suit, type);
	}

	private static boolean checkPart(SuitPart part, Suit suit, PartType type) {
		if (part == null) {
			return false;
		} else {
			return part.getType() == type && part.getSuit() == suit;
		}
	}

	@Override
	public String toString() {
		if (helmet == null) {
			helmet = new SuitPart(null, PartType.HELMET);
		}

		if (chestplate == null) {
			chestplate = new SuitPart(null, PartType.CHESTPLATE);
		}

		if (leggings == null) {
			leggings = new SuitPart(null, PartType.LEGGINGS);
		}

		if (boots == null) {
			boots = new SuitPart(null, PartType.BOOTS);
		}

		return helmet + "-" + chestplate + "-" + leggings + "-" + boots;
	}

	public void setPart(PartType type, Suit suit) {
		switch (type) {
			case HELMET:
				setHelmet(new SuitPart(suit, type));
				break;
			case CHESTPLATE:
				setChestplate(new SuitPart(suit, type));
				break;
			case LEGGINGS:
				setLeggings(new SuitPart(suit, type));
				break;
			case BOOTS:
				setBoots(new SuitPart(suit, type));
				break;
		}
	}

}
