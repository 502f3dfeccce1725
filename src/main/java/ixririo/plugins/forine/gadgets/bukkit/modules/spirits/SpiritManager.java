/*
 * Keeps at most one Spirit per player in a static map, despawning stands when a player's spirit is
 * replaced or removed and on cleanup. Right-clicks on a spirit stand get a throttled message.
 * Removing a stand also ends that spirit's tick task, because the task stops once the stand is
 * dead.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.spirits;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

import ixririo.plugins.commons.Sched;

public class SpiritManager implements Listener {

    private static final Map<Player, Spirit> SPIRITS = new HashMap<>();

    public static void cleanup() {
        SPIRITS.values().forEach(s -> s.getStand().remove());
    }

    public static void setSpirit(Player player, SpiritType type) {
        removePlayer(player);
        if (type == null) return;
        SPIRITS.put(player, new Spirit(type, player));
    }

    public static void removePlayer(Player player) {
        Spirit spirit = SPIRITS.remove(player);
        if (spirit != null) spirit.getStand().remove();
    }

    public static Spirit getSpirit(Player player) {
        // Throws on a null player before querying the map, and returns null when the player has no
        // spirit.
        if (player == null) throw new NullPointerException("player");
        return SPIRITS.get(player);
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
        onInteractEntity(e.getPlayer(), e.getRightClicked());
    }

    @EventHandler
    public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent e) {
        onInteractEntity(e.getPlayer(), e.getRightClicked());
    }

    private final Set<Player> doNotSend = new HashSet<>();

    private void onInteractEntity(Player player, Entity entity) {
        for (Spirit spirit : SPIRITS.values()) {
            // The set limits the messages to once per player until the delayed removal runs. The
            // event itself is never cancelled here.
            if (spirit.getStand().equals(entity) && doNotSend.add(player)) {
                player.sendMessage("§c[Lumina] §6Духи могут быть найдены в сундуках удачи");
                player.sendMessage("§c[Lumina] §eСундуки удачи можно купить на сайте §b§nhttp://lumina.example/");
                Sched.delay(() -> doNotSend.remove(player), 2L);
            }
        }
    }

}
