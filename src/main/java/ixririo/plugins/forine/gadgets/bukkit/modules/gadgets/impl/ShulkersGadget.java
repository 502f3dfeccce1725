/*
 * Places up to four temporary shulkers at the diagonal corners two blocks out from the player.
 * Each one is moved down or up to the first standable block in its column. Spawned shulkers stay
 * in shulkers until a delayed task removes them, and while they are tracked they may only target
 * players.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Shulker;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityTargetEvent;

import ixririo.plugins.commons.MaterialUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class ShulkersGadget extends Gadget {

    /**
     * Holds the live shulkers from this gadget; the target handler acts only on members of this
     * set.
     */
    private final Set<Shulker> shulkers = new HashSet<>();

    public ShulkersGadget() {
        super(
                "shulkers",
                "Шалкеры", 60 * 1000, 199
        );

        if (!ForineGadgets.isApi()) {
            Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
        }
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        Location loc = player.getLocation();

        // Shared callback that tracks each spawned shulker and schedules its removal after a 20 *
        // 20 delay, also dropping it from the set.
        final Consumer<Shulker> adder = shulker -> {
            this.shulkers.add(shulker);

            Sched.delay(
                    () -> {
                        shulker.remove();
                        this.shulkers.remove(shulker);
                    },
                    20 * 20
            );
        };

        this.spawnShulker(loc.clone().add(-2, 0, -2), adder);
        this.spawnShulker(loc.clone().add(2, 0, -2), adder);
        this.spawnShulker(loc.clone().add(-2, 0, 2), adder);
        this.spawnShulker(loc.clone().add(2, 0, 2), adder);

        return true;
    }

    /**
     * A corner with no standable block gets no shulker and the callback is not called, so fewer
     * than four shulkers may appear.
     */
    private void spawnShulker(Location loc, Consumer<Shulker> callback) {
        loc = this.findSpawnLoc(loc);

        if (loc != null) {
            Shulker shulker = loc.getWorld().spawn(loc, Shulker.class);

            callback.accept(shulker);
        }
    }

    private boolean canSpawnOn(@NonNull Location loc) {
        // Reads the block type ids at the spot and at the block under it, and maps them back to
        // materials.
        Material type = Material.getMaterial( loc.getWorld().getBlockTypeIdAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()) );
        Material floor = Material.getMaterial( loc.getWorld().getBlockTypeIdAt(loc.getBlockX(), loc.getBlockY() - 1, loc.getBlockZ()) );

        // Block must be passable, floor must be solid
        return MaterialUtils.isFreelyPassable(type) && floor.isSolid();
    }

    /**
     * Snaps X and Z to the block grid, then scans the column down from the starting Y to 0 and,
     * failing that, up from the starting Y to 255. Returns the first passable spot with a solid
     * floor, or null. The spot sits on a block corner, not at a block center.
     */
    private Location findSpawnLoc(@NonNull Location loc) {
        Location test = loc.clone();

        test.setX( loc.getBlockX() );
        test.setZ( loc.getBlockZ() );

        // Test from Y to 0 and then from Y to 255
        int sy = loc.getBlockY();
        int y = sy;

        for (; y >= 0; y--) {
            test.setY( y );

            if (this.canSpawnOn(test)) {
                // add(0, 0, 0) returns test itself unchanged.
                return test.add( 0, 0, 0 );
            }
        }

        for (y = sy; y < 256; y++) {
            test.setY( y );

            if (this.canSpawnOn(test)) {
                return test.add( 0, 0, 0 );
            }
        }

        return null;
    }

    @EventHandler
    public void onEntityTargetLivingEntity(EntityTargetEvent e) {
        if (!(e.getEntity() instanceof Shulker)) return;
        // Shulkers from other sources are left alone; only tracked ones are filtered.
        if (!this.shulkers.contains(e.getEntity())) return;

        // Any target that is not a player is cancelled, so tracked shulkers can only target
        // players.
        if (!(e.getTarget() instanceof Player)) {
            e.setCancelled(true);
        }
    }

}
