// Stand-in for the ForineSettings sibling plug-in's settings store (in memory).
package ixririo.plugins.forine.settings.data;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.bukkit.entity.Player;

/**
 * Settings per player, default ones at first. Kept in memory, so there is nothing to save.
 */
public final class SettingsDatabase {

    private static final Map<UUID, PlayerSettings> SETTINGS = new ConcurrentHashMap<>();

    private SettingsDatabase() {
    }

    public static PlayerSettings getSettings(Player player) {
        return SETTINGS.computeIfAbsent(player.getUniqueId(), id -> new PlayerSettings());
    }

    /**
     * Runs the modifier at once on the calling thread; its result (whether it changed anything,
     * i.e. whether to save) needs no action here.
     */
    public static void modifySettings(Player player, Function<PlayerSettings, Boolean> modifier) {
        modifier.apply(getSettings(player));
    }

}
