/*
 * Disguises a player as a named mob head: an invisible, gravity-free armor stand wearing a
 * textured skull and showing a custom name follows the player every tick, while the player gets a
 * long invisibility effect and is hidden from other online players. The static map from player to
 * stand is the shared state. morphPlayer first clears any existing morph, then fires
 * ForineMorphEvent so listeners can change the displayed name, then builds the stand. clearMorph
 * and cleanup undo the disguise by removing the stand, dropping the effect and showing the player
 * again.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.morphs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.events.ForineMorphEvent;

public class MorphManager {

    /**
     * A player is a key exactly while disguised, so clearMorph uses removal from this map to tell
     * whether there is anything to undo.
     */
    private static final Map<Player, ArmorStand> HIDDEN_BY_STAND = new HashMap<>();

    private static final String FOX =  "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjZmZWI3NjFiMmY1OWZhYmU1Y2MzY2M4MmE5MzRiNTM0ZWE5OWVkYjkxMzJjY2RhOWY0ODRiZDU5ODZkNyJ9fX0=";
    private static final String PANDA = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDhjZGQ0ZjI4NTYzMmMyNWQ3NjJlY2UyNWY0MTkzYjk2NmMyNjQxYjE1ZDliZGJjMGExMTMwMjNkZTc2YWIifX19";

    public static void cleanup() {
        // Iterates over a copy because clearMorph removes keys from the map, which would break
        // iteration over its live key set.
        new HashSet<>(HIDDEN_BY_STAND.keySet()).forEach(MorphManager::clearMorph);
    }

    private static void morphStand(Player player, String standName, String headTexture) {
        // The same offset is reused when following, so the stand keeps its position relative to
        // the player.
        double height = -1.4;
        ArmorStand stand = player.getWorld().spawn(player.getLocation().add(0, height, 0), ArmorStand.class);
        stand.setVisible(false);
        stand.setGravity(false);
        stand.setHelmet(ItemUtils.skull(headTexture));
        stand.setCustomName(standName);
        stand.setCustomNameVisible(true);

        // Runs every tick until the stand is dead, which clearMorph causes by removing it.
        Sched.repeatAndRemember(new Runnable() {
            @Override
            public void run() {
                if (stand.isDead()) {
                    Sched.cancel(this);
                } else {
                    stand.teleport(player.getLocation().add(0, height, 0));
                }
            }
        }, 1);

        // 2000000 ticks is about 27.8 hours at 20 ticks per second (2000000 / 20 = 100000 s);
        // clearMorph removes the effect explicitly.
        player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 2000000, 0));

        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p != player) p.hidePlayer(player);
        }

        HIDDEN_BY_STAND.put(player, stand);
    }

    public static void morphPlayer(final Player player, MorphType type) {
        // Clearing first means a null type just removes the disguise, and re-morphing never leaves
        // two stands.
        clearMorph(player);

        if (type == null) {
            return;
        }

        // The name starts as the player's own; whatever a listener leaves in the event becomes the
        // stand's custom name.
        ForineMorphEvent event = new ForineMorphEvent(player);
        event.setEntityName(player.getName());
        Bukkit.getPluginManager().callEvent(event);

        String playerName = event.getEntityName();

        // Only FOX and PANDA build a stand; any other type ends here after the event, with no
        // disguise.
        switch (type) {
            case FOX:
            case PANDA: {
                String skin = type == MorphType.FOX ? FOX : PANDA;

                morphStand(player, playerName, skin);
                break;
            }
        }
    }

    /**
     * Undoes morphStand; a player without a morph is left as is.
     */
    public static void clearMorph(Player player) {
        ArmorStand stand = HIDDEN_BY_STAND.remove(player);
        if (stand == null) return;

        // The stand's repeating task sees it dead and cancels itself.
        stand.remove();
        player.removePotionEffect(PotionEffectType.INVISIBILITY);
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p != player) p.showPlayer(player);
        }
    }

}
