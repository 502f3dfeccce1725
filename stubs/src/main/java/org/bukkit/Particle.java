// Stand-in for the Bukkit 1.9 API: the particle kinds of Minecraft 1.9.
package org.bukkit;

/** Particle kinds for {@code spawnParticle}. */
public enum Particle {
    EXPLOSION_LARGE,
    EXPLOSION_HUGE,
    FIREWORKS_SPARK,
    SUSPENDED_DEPTH,
    CRIT,
    CRIT_MAGIC,
    SMOKE_NORMAL,
    SMOKE_LARGE,
    SPELL_MOB,
    SPELL_MOB_AMBIENT,
    SPELL_WITCH,
    DRIP_WATER,
    DRIP_LAVA,
    VILLAGER_ANGRY,
    VILLAGER_HAPPY,
    NOTE,
    PORTAL,
    ENCHANTMENT_TABLE,
    FLAME,
    LAVA,
    CLOUD,
    REDSTONE,
    HEART,
    DRAGON_BREATH,
    END_ROD,
    DAMAGE_INDICATOR
}
