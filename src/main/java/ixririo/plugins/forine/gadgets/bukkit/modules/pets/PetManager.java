/*
 * Keeps at most one Pet per player in a static map and protects pet entities from damage, block
 * forming and right-click interaction. setPet despawns any old pet before spawning a new one and
 * starts a repeating task that drops map entries of offline players. The task stops itself once
 * the map is empty and is started again by the next setPet. Both interact events share one
 * handler, which cancels the click and sends a throttled message.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.pets;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.EntityBlockFormEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

import ixririo.plugins.commons.Sched;

public class PetManager implements Listener {

    private static final Map<Player, Pet> PETS = new HashMap<>();

    // -1 means the cleanup task is not running
    private static int task = -1;

    private static final Runnable TASK = () -> {
        if (PETS.size() != 0) {
            // The iterator's remove lets entries be dropped during the loop. On an empty map the
            // task cancels itself and resets the id to -1 so that startTask can schedule it again.
            Iterator<Player> i = PETS.keySet().iterator();
            while (i.hasNext()) {
                Player player = i.next();
                if (!player.isOnline()) i.remove();
            }
        } else {
            Sched.cancel(task);
            task = -1;
        }
    };

    public static void setPet(Player player, PetType type) {
        // Removing first deletes any previous pet entity, and a null type then simply leaves the
        // player without a pet.
        removePlayer(player);
        if (type != null) {
            PETS.put(player, new Pet(player, type));
            startTask();
        }
    }

    public static void cleanup() {
        PETS.forEach((player, pet) -> pet.getEntity().remove());
    }

    private static void startTask() {
        if (task == -1 && PETS.size() > 0)
            task = Sched.repeat(TASK, 1L);
    }

    public static void removePlayer(Player player) {
        Pet pet = PETS.remove(player);
        if (pet != null) pet.getEntity().remove();
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        for (Pet pet : PETS.values())
            if (pet.getEntity().equals(e.getEntity()))
                e.setCancelled(true);
    }

    @EventHandler
    public void onEntityBlockForm(EntityBlockFormEvent e) {
        // Matches by the name prefix set in Pet's constructor rather than through the map, so any
        // entity carrying that name is covered.
        if (e.getEntity().getCustomName() != null && e.getEntity().getCustomName().startsWith("§7Питомец"))
            e.setCancelled(true);
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
        if (onInteractEntity(e.getPlayer(), e.getRightClicked()))
            e.setCancelled(true);
    }

    @EventHandler
    public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent e) {
        if (onInteractEntity(e.getPlayer(), e.getRightClicked()))
            e.setCancelled(true);
    }

    private final Set<Player> doNotSend = new HashSet<>();

    private boolean onInteractEntity(Player player, Entity entity) {
        for (Pet pet : PETS.values()) {
            if (pet.getEntity().equals(entity)) {
                // add returns false while the player is still in the set, so the messages go out
                // at most once until the delayed removal runs. This also stops one click that
                // raises both interact events from sending them twice.
                if (doNotSend.add(player)) {
                    player.sendMessage("§c[Lumina] §6Питомцы могут быть найдены в сундуках удачи");
                    player.sendMessage("§c[Lumina] §eСундуки удачи можно купить на сайте §b§nhttp://lumina.example/");
                    Sched.delay(() -> doNotSend.remove(player), 2L);
                }
                return true;
            }
        }
        return false;
    }

}
