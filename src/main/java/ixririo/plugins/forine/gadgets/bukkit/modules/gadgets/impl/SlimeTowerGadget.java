/*
 * Builds a tower of slimes in front of the player. Each repeat spawns one slime, seats it as a
 * passenger on the previous one, and makes each new slime larger. The repeat is cancelled after a
 * short delay, and a later task removes the whole tower. Tower slimes are held in slimes so that
 * the damage handler can cancel all damage to them.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageEvent;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class SlimeTowerGadget extends Gadget {

    /**
     * Holds the tower slimes from every activation; damage to any of them is cancelled.
     */
    private final Set<Slime> slimes = new HashSet<>();

    public SlimeTowerGadget() {
        super(
                "slimetower",
                "Башня из слизней",
                60 * 1000, 341
        );

        if (!ForineGadgets.isApi()) {
            Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
        }
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        List<Slime> tower = new ArrayList<>();

        int spawner = Sched.repeat(
                new Runnable() {
                    // Each call creates its own Runnable, so size starts at 1 for every
                    // activation.
                    int size = 1;

                    @Override
                    public void run() {
                        // The first slime is anchored on the player, and each later one is placed
                        // on the last slime in the tower.
                        Entity last = tower.size() == 0 ? player : tower.get( tower.size() - 1 );
                        Location location = last.getLocation();

                        // Only the first slime is pushed one block ahead horizontally. Later
                        // slimes spawn at the previous slime's location and then ride it.
                        if (last == player) location.add( location.getDirection().setY( 0 ).normalize() );

                        Slime slime = location.getWorld().spawn( location, Slime.class );

                        // Sizes grow by 1 up to 8 and by 2 after that: runs give 1, 2, ..., 8,
                        // then 10, 12. After setSize(8), size becomes 9, and the check bumps it to
                        // 10.
                        slime.setSize(size++);
                        if (size > 8) size++; //increase size faster

                        if (last != player)
                            last.setPassenger( slime );

                        // Pitch uses the size already incremented, so it rises with each slime.
                        // For example, after the size 3 slime, size is 4 and the pitch is 1.8.
                        slime.getWorld().playSound(
                                slime.getLocation(),
                                Sound.ENTITY_CHICKEN_EGG,
                                1, 1f + (0.2f * size)
                        );

                        tower.add(slime);
                        slimes.add(slime);
                    }
                },
                4);

        // Stops spawning after 2 * 20, which sets how tall the tower gets.
        Sched.delay(() -> Sched.cancel(spawner), 2 * 20);

        // Delete all slimes after 15 seconds
        Sched.delay(
                () -> {
                    // Cancels the spawner again before removal, so no new slime is added to tower
                    // while it is being cleared.
                    Sched.cancel(spawner);

                    tower.forEach(Entity::remove);
                    // Removing the slimes from the set ends damage protection for these entities.
                    tower.forEach(this.slimes::remove);

                    player.getWorld().playSound(
                            player.getEyeLocation(),
                            Sound.ENTITY_CHICKEN_EGG,
                            1, 1
                    );

                },
                15 * 20
        );

        return true;
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Slime)) return;
        if (!this.slimes.contains(e.getEntity())) return;

        e.setCancelled(true);
    }

}
