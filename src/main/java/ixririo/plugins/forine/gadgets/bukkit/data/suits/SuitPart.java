package ixririo.plugins.forine.gadgets.bukkit.data.suits;

import java.util.Objects;

import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.SuitManager;

/**
 * One part of one suit. The suit is null for an empty slot. toString is the stored form,
 * "<suitId|null>:<TYPE>", e.g. "fox:HELMET"; it holds no "-", "," or brackets, so it fits both
 * WearedSuit's string and the owned-parts set.
 */
public class SuitPart {

	private final Suit suit;
	private final PartType type;

	public SuitPart(Suit suit, PartType type) {
		this.suit = suit;
		this.type = type;
	}

	/**
	 * Reads what toString writes. "null" or an id no suit has any more gives a part without a
	 * suit; an unknown type throws.
	 */
	public SuitPart(String s) {
		int colon = s.lastIndexOf(':');
		String id = s.substring(0, colon);

		this.suit = id.equals("null") ? null : SuitManager.getSuit(id);
		this.type = PartType.valueOf(s.substring(colon + 1));
	}

	public Suit getSuit() {
		return suit;
	}

	public PartType getType() {
		return type;
	}

	/**
	 * Suits are single instances, so the suit is compared by reference.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SuitPart)) return false;
		SuitPart part = (SuitPart) o;
		return suit == part.suit && type == part.type;
	}

	@Override
	public int hashCode() {
		return Objects.hash(suit, type);
	}

	@Override
	public String toString() {
		return (suit == null ? "null" : suit.getId()) + ":" + type.name();
	}

}
