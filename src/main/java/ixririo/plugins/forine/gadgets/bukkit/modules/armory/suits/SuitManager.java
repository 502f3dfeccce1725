/*
 * Keeps a registry of every suit keyed by its id and tracks which single suit, if any, each player
 * currently wears in full. A player enters or leaves the full-suit map through updateStatus, which
 * fires onWear and onUnwear. A repeating task started from the static initializer calls
 * tickFullSuit for each tracked online player and drops players who went offline. Both maps are
 * static, have no synchronization and are filled the first time the class is used.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.AngelSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.BigfootSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.CookSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.DemonKnightSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.DiscoSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.DragonSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.DruidSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.ExploderSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.FirSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.FlashSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.FoxSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.FrogSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.GhostSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.LavaMonsterSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.MageSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.NinjaSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.PikachuSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.SantaSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.SnowmanSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.SpidermanSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.impl.ThorSuit;

/**
 * Manager for suits.
 */
public class SuitManager {

	/**
	 * Insertion order is registration order, and updateStatus uses it as priority; registering a
	 * second suit with an existing id would replace the first one in its original position.
	 */
	private static final Map<String, Suit> SUITS = new LinkedHashMap<>();
	/**
	 * Holds at most one suit per player; entries are added and removed by updateStatus and pruned
	 * by the repeating task when a player is offline.
	 */
	private static final Map<Player, Suit> FULL_SUITS = new HashMap<>();

	static {
		Sched.repeat(() -> {
			// Removing through the iterator lets the map shrink during the walk without a
			// ConcurrentModificationException.
			Iterator<Player> iterator = FULL_SUITS.keySet().iterator();

			Player player;
			Suit suit;

			while (iterator.hasNext()) {
				player = iterator.next();
				suit = FULL_SUITS.get(player);

				// An offline player gets onUnwear once and is then removed, so tickFullSuit is
				// never called for a player who has left.
				if (!player.isOnline()) {
					suit.onUnwear(player);
					iterator.remove();
				} else {
					suit.tickFullSuit(player);
				}
			}
		}, 1L);

		register(new FlashSuit());
		register(new DiscoSuit());
		register(new SpidermanSuit());
		register(new GhostSuit());
		register(new FrogSuit());
		register(new MageSuit());
		register(new ThorSuit());
		register(new FoxSuit());
		register(new NinjaSuit());
		register(new DruidSuit());
		register(new ExploderSuit());
		register(new CookSuit());
		register(new AngelSuit());
		register(new DragonSuit());
		register(new LavaMonsterSuit());
		register(new DemonKnightSuit());
		register(new PikachuSuit());
		register(new SantaSuit());
		register(new BigfootSuit());
		register(new FirSuit());
		register(new SnowmanSuit());
	}

	private static void register(Suit suit) {
		SUITS.put(suit.getId(), suit);
	}

	/**
	 * Returns null for an id that was never registered.
	 */
	public static Suit getSuit(String id) {
		return SUITS.get(id);
	}

	/**
	 * Both this view and the one from getIds read through to the live map, so callers see later
	 * registrations but cannot modify it.
	 */
	public static Collection<Suit> getSuits() {
		return Collections.unmodifiableCollection(SUITS.values());
	}

	public static Collection<String> getIds() {
		return Collections.unmodifiableCollection(SUITS.keySet());
	}

	/**
	 * Worn equipment is only re-evaluated when this is called, because the repeating task never
	 * checks isFull.
	 */
	public static void updateStatus(Player player) {
		Suit current = FULL_SUITS.get(player);

		// A suit that is no longer complete is removed from the map before its onUnwear runs.
		if (current != null && !current.isFull(player)) {
			FULL_SUITS.remove(player);
			current.onUnwear(player);
		}

		// Suits are tried in registration order and the first full one wins; if it is already the
		// recorded suit, put leaves the mapping unchanged but onWear still runs again.
		for (Suit suit : SUITS.values()) {
			if (suit.isFull(player)) {
				FULL_SUITS.put(player, suit);
				suit.onWear(player);
				break;
			}
		}
	}
}
