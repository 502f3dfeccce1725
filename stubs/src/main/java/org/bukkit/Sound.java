// Stand-in for the Bukkit 1.9 API: named sounds (the ones the plug-in plays and a few common ones).
package org.bukkit;

/**
 * Sounds for {@code playSound}, with their 1.9 names. Only a subset of the game's sounds: those the
 * plug-in names and a few common ones, so a random pick from {@link #values()} stays meaningful.
 */
public enum Sound {
    BLOCK_CHEST_OPEN,
    BLOCK_GLASS_BREAK,
    BLOCK_LAVA_POP,
    BLOCK_NOTE_HARP,
    BLOCK_NOTE_PLING,
    ENTITY_ARROW_SHOOT,
    ENTITY_CAT_AMBIENT,
    ENTITY_CHICKEN_EGG,
    ENTITY_CHICKEN_HURT,
    ENTITY_EGG_THROW,
    ENTITY_ENDERDRAGON_GROWL,
    ENTITY_ENDERMEN_TELEPORT,
    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_FIREWORK_BLAST,
    ENTITY_FIREWORK_LAUNCH,
    ENTITY_GENERIC_EXPLODE,
    ENTITY_GHAST_SCREAM,
    ENTITY_GHAST_SHOOT,
    ENTITY_HORSE_DEATH,
    ENTITY_ITEM_BREAK,
    ENTITY_ITEM_PICKUP,
    ENTITY_LIGHTNING_THUNDER,
    ENTITY_PLAYER_BURP,
    ENTITY_PLAYER_LEVELUP,
    ENTITY_SNOWBALL_THROW,
    ENTITY_VILLAGER_YES,
    UI_BUTTON_CLICK
}
