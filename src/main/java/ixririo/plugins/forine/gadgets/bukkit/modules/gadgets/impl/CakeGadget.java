/*
 * Cake gadget. doActivate places a cake block on the ground two blocks in front of the player,
 * then registers a listener of its own for that cake. When anyone right-clicks the cake, it jumps
 * to a random surface spot within five blocks, with particles and a random sound. An expiry task
 * removes the cake and unregisters the listener if it is not moved in time, and each move restarts
 * that task. After the eleventh move the cake is removed at once. Every placement and removal is
 * mirrored in GadgetStorage.PLACED_BLOCKS.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;

public class CakeGadget extends Gadget {

    public CakeGadget() {
        super(
                "cake",
                "Тортик - ложь!",
                45000,
                Material.CAKE.getId()
        );
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        Location loc = player.getLocation();
        // Horizontal facing only, scaled to length 2; add() changes loc in place.
        loc.add(loc.getDirection().setY(0).normalize().multiply(2));

        Block cake = loc.getBlock();

        // Sinks the spot up to three blocks until it rests on a non-air block; for example, with a
        // two-block drop ahead, it moves down twice.
        for (int i = 0; cake.getRelative(BlockFace.DOWN).getType() == Material.AIR && i < 3; i++) {
            cake = cake.getRelative(BlockFace.DOWN);
        }

        // Rejected if the block below is still air after three steps, or if the chosen spot is
        // already occupied; returning false reports that the gadget did not run.
        if (cake.getRelative(BlockFace.DOWN).getType() == Material.AIR || cake.getType() != Material.AIR) {
            player.sendMessage("§cТут нельзя поставить тортик");
            return false;
        }

        cake.setType(Material.CAKE_BLOCK, false);
        GadgetStorage.PLACED_BLOCKS.add(cake);

        // Single-element arrays let the anonymous listener and its lambdas reassign the current
        // cake block and task id, which captured locals cannot.
        Block[] block = {cake};
        int[] task = {0};

        Listener listener = new Listener() {

            private int clicks;

            {
                // The instance initializer starts the expiry timer as soon as the listener is
                // built, before it is registered.
                reassignTask();
            }

            private void reassignTask() {
                // A task id of 0 means no timer has been scheduled yet.
                if (task[0] != 0) {
                    Sched.cancel(task[0]);
                }

                // The expiry unregisters the listener and clears the cake after 4 * 50 = 200 units
                // of Sched.delay.
                task[0] = Sched.delay(() -> {
                    HandlerList.unregisterAll(this);
                    block[0].setType(Material.AIR, false);
                    GadgetStorage.PLACED_BLOCKS.remove(block[0]);
                }, 4 * 50);
            }

            @EventHandler(priority = EventPriority.LOW)
            public void onPlayerInteract(PlayerInteractEvent e) {
                if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                    // Any player may click the cake; Block.equals matches the block at the same
                    // world and coordinates.
                    if (e.getClickedBlock().equals(block[0])) {
                        e.setCancelled(true);

                        List<Block> available = new ArrayList<>();
                        Block center = block[0];
                        int cx = center.getX();
                        int cz = center.getZ();

                        World world = center.getWorld();

                        int r = 5;
                        int rs = r * r;

                        // Candidate columns lie in a circle of radius 5, leaving out the cake's
                        // own column. For example, x=3, z=4 gives 25 <= 25 and is kept, while x=4,
                        // z=4 gives 32 and is skipped.
                        for (int x = -r; x <= r; x++) {
                            for (int z = -r; z <= r; z++) {
                                if (x == 0 && z == 0) {
                                    continue;
                                }

                                if ((x * x + z * z) <= rs) {
                                    // Scans down from the top for the first non-air block. Only a
                                    // solid block makes the block above it a target; any other
                                    // non-air block drops the column.
                                    for (int y = 255; y >= 0; y--) {
                                        Material type = Material.getMaterial(world.getBlockTypeIdAt(cx + x, y, cz + z));

                                        if (type != Material.AIR) {
                                            if (type.isSolid()) {
                                                available.add(world.getBlockAt(cx + x, y + 1, cz + z));
                                            }

                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        Block target = Rand.element(available);

                        // With no candidate the click does nothing, and the expiry timer keeps
                        // running unchanged.
                        if (target != null) {
                            // Restarting the timer here gives each successful move a fresh
                            // lifetime.
                            reassignTask();
                            block[0].setType(Material.AIR, false);
                            Location c = block[0].getLocation().add(0.5, 0.25, 0.5);

                            for (int i = 0; i < 10; i++) {
                                Location loc = Rand.inCuboid(c, 1, 0.5, 1);
                                ParticleEffect.CLOUD.display(0, 0, 0, 0, 1, loc, 50);

                                loc = Rand.inCuboid(c, 1, 0.5, 1);
                                ParticleEffect.FLAME.display(0, 0, 0, 0, 1, loc, 50);
                            }

                            block[0].getWorld().playSound(c, Rand.element(Sound.values()), 1, 1);

                            GadgetStorage.PLACED_BLOCKS.remove(block[0]);
                            block[0] = target;
                            block[0].setType(Material.CAKE_BLOCK, false);
                            GadgetStorage.PLACED_BLOCKS.add(block[0]);

                            clicks++;

                            // clicks counts successful moves, so the eleventh one ends the gadget:
                            // the new spot is cleared immediately and the listener is removed.
                            if (clicks == 11) {
                                Sched.cancel(task[0]);
                                HandlerList.unregisterAll(this);
                                block[0].setType(Material.AIR, false);
                                GadgetStorage.PLACED_BLOCKS.remove(block[0]);
                            }
                        }
                    }
                }
            }

        };

        Bukkit.getPluginManager().registerEvents(listener, ForineGadgets.getInstance());

        return true;
    }

}
