/*
 * Runs a three-stage jump attack built from nested self-cancelling tasks. The first task launches
 * the player upward and watches their speed, the second drives them down and waits for ground
 * contact, and the third sends out a shock wave whose radius grows from 1 to 5. Each wave lifts
 * copies of the top solid blocks as falling blocks, and onEntityChangeBlock cancels their landing
 * so the terrain stays unchanged. Any stage ends early if the player goes offline.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

/**
 * Launches the player up, then slams them down with an explosion that throws up the surrounding blocks, like Hulk.
 */
public class HulkGadget extends Gadget {

    /**
     * Falling blocks spawned by shock waves; an entry is removed when its landing is cancelled.
     */
    private final Set<Entity> blocks = new HashSet<>();

    public HulkGadget() {
        super("hulk", "Удар Халка", 45_000L, 377, "§7ХАЛК! КРУШИТЬ!");
        if (!ForineGadgets.isApi()) Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        player.setVelocity(new Vector(0, 3, 0));

        // repeatAndRemember lets each Runnable cancel its own task through Sched.cancel(this), so
        // each stage ends from inside.
        Sched.repeatAndRemember(new Runnable() {
            @Override
            public void run() {
                // Speed under 0.5 means the player is near the top of the launch, so the slam
                // starts there. A player who left ends the run.
                if (!player.isOnline()) {
                    Sched.cancel(this);
                } else if (player.getVelocity().length() < 0.5) {
                    Sched.cancel(this);

                    // This task has just cancelled itself, so the downward push and the next stage
                    // are started only once.
                    player.setVelocity(new Vector(0, -3, 0));

                    Sched.repeatAndRemember(new Runnable() {
                        @Override
                        public void run() {
                            if (!player.isOnline()) {
                                Sched.cancel(this);
                            } else if (player.isOnGround()) {
                                Sched.cancel(this);

                                Location loc = player.getLocation();
                                ParticleEffect.EXPLOSION_HUGE.display(0, 0, 0, 0, 1, loc, 270);

                                loc.getWorld().playSound(loc, Sound.ENTITY_GENERIC_EXPLODE, 1, 1);

                                Block center = loc.getBlock().getRelative(BlockFace.DOWN);
                                int cx = center.getX();
                                int cz = center.getZ();

                                // Shared by all waves: each wave rescans the full disc, and add
                                // returning false keeps a block lifted by an inner wave from being
                                // lifted again.
                                Set<Block> affected = new HashSet<>();

                                // The radius is held in an array so the anonymous Runnable can
                                // advance it between runs.
                                int[] radius = new int[] {1};

                                Sched.repeatAndRemember(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Radius 1 to 5 gives five waves at period 5, and the
                                        // sixth run cancels; radius 1 covers 5 columns and radius
                                        // 2 covers 13.
                                        if (radius[0] > 5) {
                                            Sched.cancel(this);
                                        } else {
                                            int r = radius[0];

                                            for (int x = -r; x <= r; x++)
                                                for (int z = -r; z <= r; z++)
                                                    if (x * x + z * z <= r * r)
                                                        for (int y = 255; y >= 0; y--) {
                                                            int id = center.getWorld().getBlockTypeIdAt(cx + x, y, cz + z);
                                                            // The scan stops at the first non-air block of a
                                                            // column, and only a solid one is lifted, so a
                                                            // column topped by a non-solid block is skipped.
                                                            if (id != 0) {
                                                                if (Material.getMaterial(id).isSolid()) {
                                                                    Block b = center.getWorld().getBlockAt(cx + x, y, cz + z);
                                                                    if (affected.add(b)) {
                                                                        // The original block stays in place; a copy starts
                                                                        // one block above it, and setDropItem(false) keeps a
                                                                        // broken copy from leaving an item.
                                                                        FallingBlock falling = b.getWorld().spawnFallingBlock(b.getLocation().add(0, 1, 0), b.getType(), b.getData());
                                                                        falling.setVelocity(new Vector(0, 0.3, 0));
                                                                        falling.setDropItem(false);

                                                                        blocks.add(falling);
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        }

                                            radius[0]++;
                                        }
                                    }
                                }, 5L);
                            }
                        }
                    }, 1L);
                }
            }
        }, 1L);

        return true;
    }

    @EventHandler
    public void onEntityChangeBlock(EntityChangeBlockEvent e) {
        Entity entity = e.getEntity();
        if (blocks.remove(entity))
            e.setCancelled(true);
    }

}
