/*
 * Makes the ground around the player drift upward. Every 60, a spawner task turns one to three
 * surface blocks within radius 5 into falling blocks, and a mover task resets their upward
 * velocity on every run at period 1 so they keep rising. After 300 both tasks stop, the blocks
 * fall under normal gravity, and onEntityChangeBLock places each tracked block where it lands.
 * Blocks in GadgetStorage.PLACED_BLOCKS, such as the head jar's, are never lifted.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;

/**
 * Lifts random blocks around the player for some time.
 * Works like an anti-gravity zone around the player.
 */
public class GravityGadget extends Gadget {

    /**
     * Falling blocks from all activations, read by the landing listener; doActivate's local list
     * of the same name only feeds its own mover.
     */
    private final Set<FallingBlock> blocks = new HashSet<>();

    public GravityGadget() {
        super("gravity", "Гравитация", 60_000L, 433, "§7Создание антигравитационной зоны");
        if (!ForineGadgets.isApi()) Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        List<FallingBlock> blocks = new ArrayList<>();

        Vector vel = new Vector(0, 0.1, 0);

        int spawner = Sched.repeat(() -> {
            Block center = player.getLocation().getBlock().getRelative(BlockFace.DOWN);
            List<Block> available = new ArrayList<>();

            int cx = center.getX();
            int cz = center.getZ();

            World world = center.getWorld();

            // Get the blocks which can fall
            int r = 5;
            int rs = r * r;

            // The disc x²+z²≤25 minus the centre column gives 80 columns, and each contributes its
            // highest occluding block, found by scanning down from y 255.
            for (int x = -r; x <= r; x++)
                for (int z = -r; z <= r; z++)
                    if ((x != 0 || z != 0) && (x * x + z * z) <= rs)
                        for (int y = 255; y >= 0; y--) {
                            Material type = Material.getMaterial(world.getBlockTypeIdAt(cx + x, y, cz + z));
                            if (type.isOccluding()) {
                                Block block = world.getBlockAt(cx + x, y, cz + z);
                                if (!GadgetStorage.PLACED_BLOCKS.contains(block)) available.add(block);
                                break;
                            }
                        }

            // Spawn 1..3 falling blocks
            int size = Rand.om.nextInt(3) + 1;

            for (int i = 0; i < size; i++) {
                // Each picked block leaves available, so one run never lifts the same block twice;
                // a null target is skipped.
                Block target = Rand.element(available);

                if (target != null) {
                    available.remove(target);

                    Location loc = target.getLocation();
                    Material type = target.getType();
                    byte data = target.getData();

                    FallingBlock block = target.getWorld().spawnFallingBlock(loc, type, data);
                    block.setVelocity(vel);

                    // Air is written with physics off, so neighbouring blocks get no physics
                    // update from the hole.
                    target.setTypeIdAndData(0, (byte) 0, false);

                    this.blocks.add(block);
                    blocks.add(block);
                }
            }
        }, 60L);

        int mover = Sched.repeat(() -> {
            // Resetting the velocity to 0.1 up on each run cancels gravity, so the blocks rise
            // steadily until this task is cancelled.
            for (FallingBlock block : blocks) block.setVelocity(vel);
        }, 1L);

        Sched.delay(() -> {
            Sched.cancel(spawner);
            Sched.cancel(mover);

            player.getWorld().playSound(player.getEyeLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
        }, 300L);

        return true;
    }

    @EventHandler
    public void onEntityChangeBLock(EntityChangeBlockEvent e) {
        if (e.getEntity() instanceof FallingBlock) {
            // remove returns true only for blocks this gadget spawned and also drops them from the
            // set; after the 5 delay, the landed type and data are written without physics.
            if (blocks.remove(e.getEntity()))
                Sched.delay(() -> e.getBlock().setTypeIdAndData(e.getTo().getId(), e.getData(), false), 5L);
        }
    }

}
