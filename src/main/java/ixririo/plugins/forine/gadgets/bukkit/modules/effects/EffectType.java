/*
 * Catalog of selectable particle effects, each pairing a display name, an optional permission, an
 * Effect class and that class's constructor arguments. setTo builds a fresh Effect by reflection
 * from the stored class and arguments, then hands it to EffectsManager, which replaces any effect
 * the player already had. Because each call constructs a new object, per-player animation state
 * such as ring angle, hue or note starts over on every selection.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.effects;

import org.bukkit.Color;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl.ColoredRingEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl.DoubleRingEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl.HalloweenRingEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl.NoteRingEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl.RainbowRingEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl.RandomColorRingEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl.SimpleRingEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.impl.StepsEffect;

public enum EffectType {
	HEARTS("Сердца", SimpleRingEffect.class, ParticleEffect.HEART),
	HAPPY_VILLAGER("Зелёные", SimpleRingEffect.class, ParticleEffect.VILLAGER_HAPPY),
	NOTE("Ноты", NoteRingEffect.class),
	WITCH("Ведьма", SimpleRingEffect.class, ParticleEffect.SPELL_WITCH),
	FLAME("Пламя", SimpleRingEffect.class, ParticleEffect.FLAME),
	POTION("Зелье", RandomColorRingEffect.class, ParticleEffect.SPELL_MOB),
	CRIT("Критический урон", SimpleRingEffect.class, ParticleEffect.CRIT),
	MAGIC_CRIT("Магический урон", SimpleRingEffect.class, ParticleEffect.CRIT_MAGIC),
	ANGRY_VILLAGER("Тучки", SimpleRingEffect.class, ParticleEffect.VILLAGER_ANGRY),
	LAVA("Капли лавы", SimpleRingEffect.class, ParticleEffect.DRIP_LAVA),
	WATER("Капли воды", SimpleRingEffect.class, ParticleEffect.DRIP_WATER),
	RAINBOW("Радуга", RainbowRingEffect.class, ParticleEffect.REDSTONE),
	DRAGON_BREATH("Дыхание дракона", SimpleRingEffect.class, ParticleEffect.DRAGON_BREATH),
	END_ROD("Штырёк Края", SimpleRingEffect.class, ParticleEffect.END_ROD),
	DAMAGE("Чёрные сердца", SimpleRingEffect.class, ParticleEffect.DAMAGE_INDICATOR),
	VOID("Эффект пустоты", SimpleRingEffect.class, ParticleEffect.SUSPENDED_DEPTH),
	POTION_TRANSPARENT("Полупрозрачное зелье", RandomColorRingEffect.class, ParticleEffect.SPELL_MOB_AMBIENT),
	HALLOWEEN("Хеллоуин", HalloweenRingEffect.class),
	SYMBOLS("Символы", SimpleRingEffect.class, ParticleEffect.ENCHANTMENT_TABLE),
	BLACK("Чёрный", ColoredRingEffect.class, ParticleEffect.REDSTONE, Color.BLACK.asRGB()),
	CURSED_RING("Проклятое кольцо", SimpleRingEffect.class, ParticleEffect.SPELL_WITCH),
	LAVA_POP("Лава", SimpleRingEffect.class, ParticleEffect.LAVA),
	WHITE("Белый", ColoredRingEffect.class, ParticleEffect.REDSTONE, Color.WHITE.asRGB()),
	VIP("VIP", "vip", ColoredRingEffect.class, ParticleEffect.REDSTONE, Color.AQUA.asRGB()),
	PREMIUM("Премиум", "premium", ColoredRingEffect.class, ParticleEffect.REDSTONE, Color.ORANGE.asRGB()),
	LORD("Лорд", "lord", ColoredRingEffect.class, ParticleEffect.REDSTONE, Color.LIME.asRGB()),
	SPONSOR("Спонсор", "sponsor", ColoredRingEffect.class, ParticleEffect.REDSTONE, Color.PURPLE.asRGB()),
	LEGEND("Легенда", "legend", ColoredRingEffect.class, ParticleEffect.REDSTONE, Color.YELLOW.asRGB()),
	TITAN("Титан", "titan", ColoredRingEffect.class, ParticleEffect.REDSTONE, Color.RED.asRGB()),
	DOUBLE_RING("Зелёное кольцо", DoubleRingEffect.class, ParticleEffect.VILLAGER_HAPPY),
	FIRE_RING("Огненное кольцо", DoubleRingEffect.class, ParticleEffect.FLAME),
	FIRE_STEPS("Огненный след", StepsEffect.class, ParticleEffect.FLAME),
	SMOKE_RING("Дымовые кольца", DoubleRingEffect.class, ParticleEffect.FIREWORKS_SPARK),
	GREEN_TRAIL("Зеленый след", DoubleRingEffect.class, ParticleEffect.VILLAGER_HAPPY);

	/**
	 * perm is null when no permission was given; otherwise it carries the forine. prefix, so VIP
	 * yields forine.vip.
	 */
	public final String name, perm;

	private Class<? extends Effect> cls;
	/**
	 * Constructor arguments for cls, in order; the varargs constructors store an empty array when
	 * none are passed, as for NOTE and HALLOWEEN.
	 */
	private Object[] args;

	EffectType(String name, Class<? extends Effect> effectClass, Object... args) {
		// Delegates with a null permission, so only entries built with the four-argument form have
		// a non-null perm.
		this(name, null, effectClass, args);
	}

	EffectType(String name, String perm, Class<? extends Effect> effectClass, Object... args) {
		this.name = name;
		this.perm = perm != null ? "forine." + perm : null;

		this.cls = effectClass;
		this.args = args;
	}

	/**
	 * Builds the effect and registers it for the player. A failed construction is printed and then
	 * turned into IllegalStateException, so nothing is registered.
	 */
	@SuppressWarnings({"unchecked"})
	public void setTo(Player player) {
		Effect effect = null;
		// No arguments: uses the public no-arg constructor, as NoteRingEffect and
		// HalloweenRingEffect have.
		if (args == null || args.length == 0) {
			try {
				effect = cls.getConstructor().newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// getConstructor needs exact parameter types, so each constructor must declare the
			// runtime classes of its arguments; for BLACK, asRGB's int is boxed to Integer,
			// matching ColoredRingEffect's Integer parameter.
			Class<?>[] types = new Class<?>[args.length];
			for (int i = 0; i < types.length; i++) {
				types[i] = args[i].getClass();
			}
			try {
				effect = cls.getConstructor(types).newInstance(args);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Null here only when reflection failed above.
		if (effect == null) {
			throw new IllegalStateException("Effect is null!");
		} else {
			EffectsManager.addEffect(player, effect);
		}
	}

}
