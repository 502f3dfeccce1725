/*
 * Builds a temporary scarecrow two blocks ahead of the activating player, made of fences, a hay
 * block and a pumpkin, and clears it after a delay. doActivate finds a floor, checks that there is
 * room, places the blocks, records them in GadgetStorage.PLACED_BLOCKS and adds the hay block to
 * scarecrows, and its delayed task undoes all of this. The move and quit handlers read scarecrows
 * and the near map. They put a pumpkin on the head of any player who comes within three blocks,
 * and give the saved helmet back when that player leaves the range or the server.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;

public class ScarecrowGadget extends Gadget {

    /**
     * Holds only the hay block of each live scarecrow, and the move handler measures distance to
     * these blocks.
     */
    private final Set<Block> scarecrows = new HashSet<>();

    /**
     * Maps each player wearing the scarecrow pumpkin to whatever getHelmet returned before, which
     * may be null for an empty slot. A key in this map means the pumpkin is on.
     */
    private final Map<Player, ItemStack> near = new HashMap<>();

    public ScarecrowGadget() {
        super(
                "scarecrow",
                "Пугало", 60 * 1000, 170,
                new String[]{
                        "§7Оч страшное"
                }
        );

        // Registration is skipped when isApi() is true, so in that case neither the move handler
        // nor the quit handler runs.
        if (!ForineGadgets.isApi()) {
            Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
        }
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        Location loc = player.getLocation();

        // Moves the point two blocks along the horizontal part of the look direction. Zeroing Y
        // before normalizing keeps a player looking up or down from shortening the step.
        loc.add(loc.getDirection().setY(0).normalize().multiply(2));

        Block fence = loc.getBlock();
        // Lowers the base at most three blocks while the block below it is air, so a spot above a
        // small drop still lands on the ground.
        for (int i = 0; fence.getRelative(BlockFace.DOWN).getType() == Material.AIR && i < 3; i++) {
            fence = fence.getRelative(BlockFace.DOWN);
        }

        // Rejects the spot if it still hangs over air after three steps down, or if the base block
        // itself is not air.
        if (fence.getRelative(BlockFace.DOWN).getType() == Material.AIR
                || fence.getType() != Material.AIR) {
            player.sendMessage("§cТут нельзя поставить пугало");

            return false;
        }

        // Checks a 3 by 3 area in the X–Y plane: X runs from -1 to 1 and Y covers three layers.
        // The arms are always built along X, whichever way the player faces.
        for (int x = -1; x <= 1; x++) {
            for (int y = 0; y < 3; y++) {
                if (fence.getRelative(x, y, 0).getType() != Material.AIR) {
                    player.sendMessage("§cТут нельзя поставить пугало: недостаточно места");

                    return false;
                }
            }
        }

        // Setting blocks.

        fence.setType(Material.DARK_OAK_FENCE, false);
        // Each of the five blocks set here (base post, hay, two arms and pumpkin) also goes into
        // PLACED_BLOCKS, and the removal task below takes out the same five.
        GadgetStorage.PLACED_BLOCKS.add(fence);
        fence = fence.getRelative(BlockFace.UP);
        fence.setType(Material.HAY_BLOCK, false);
        Block hay = fence;
        // Only the hay block is tracked for distance, so the range is measured from the body of
        // the scarecrow.
        scarecrows.add(hay);
        GadgetStorage.PLACED_BLOCKS.add(hay);
        fence.getRelative(-1, 0, 0).setType(Material.DARK_OAK_FENCE, false);
        fence.getRelative(1, 0, 0).setType(Material.DARK_OAK_FENCE, false);
        GadgetStorage.PLACED_BLOCKS.add(fence.getRelative(-1, 0, 0));
        GadgetStorage.PLACED_BLOCKS.add(fence.getRelative(1, 0, 0));
        fence = fence.getRelative(BlockFace.UP);
        fence.setType(Material.PUMPKIN, false);
        GadgetStorage.PLACED_BLOCKS.add(fence);

        for (int i = 0; i < 5; i++) {
            // Bats spawn at hay Y + 2.5, which is half a block above the top of the pumpkin.
            Bat bat = hay.getWorld().spawn(hay.getLocation().add(0.5, 2.5, 0.5), Bat.class);

            Sched.delay(bat::remove, 8 * 50);
        }

        Sched.repeatTimes(
                () -> {
                    // Each run shows one flame at a random point in a cuboid around the center of
                    // the hay block.
                    Location center = hay.getLocation().add(0.5, 0.5, 0.5);

                    ParticleEffect.FLAME.display(
                            0, 0, 0,
                            0,
                            1,
                            Rand.inCuboid(center, 2, 4, 4),
                            30
                    );
                },
                () -> {},
                400,
                1
        );

        // Captures the pumpkin block, because the removal walks down from it: first the pumpkin,
        // then the hay and both arms, then the base post.
        Block head = fence;

        Sched.delay(
                () -> {
                    // Dropping the hay from scarecrows first means no new player gets a pumpkin. A
                    // player already wearing one keeps it until their next block-crossing move
                    // outside the range.
                    this.scarecrows.remove(hay);

                    Block h = head;

                    GadgetStorage.PLACED_BLOCKS.remove(h);
                    h.setType(Material.AIR, false);

                    h = h.getRelative(BlockFace.DOWN);

                    h.setType(Material.AIR, false);
                    GadgetStorage.PLACED_BLOCKS.remove(h);

                    h.getRelative(-1, 0, 0).setType(Material.AIR, false);
                    h.getRelative(1, 0, 0).setType(Material.AIR, false);
                    GadgetStorage.PLACED_BLOCKS.remove(h.getRelative(-1, 0, 0));
                    GadgetStorage.PLACED_BLOCKS.remove(h.getRelative(1, 0, 0));

                    h = h.getRelative(BlockFace.DOWN);

                    h.setType(Material.AIR, false);
                    GadgetStorage.PLACED_BLOCKS.remove(h);
                },
                20 * 20
        );

        return true;
    }

    /**
     * MONITOR with ignoreCancelled means the handler only reacts to moves that went through, after
     * every other listener has decided.
     */
    @EventHandler(
            priority = EventPriority.MONITOR,
            ignoreCancelled = true
    )
    public void onPlayerMove(PlayerMoveEvent e) {
        Location a = e.getFrom(), b = e.getTo();

        double asx = Math.floor(a.getX()),
                asz = Math.floor(a.getZ()),

                bsx = Math.floor(b.getX()),
                bsz = Math.floor(b.getZ());

        // Only moves that change the block X or Z are handled, so vertical moves and moves within
        // one block are ignored.
        if (asx != bsx || asz != bsz) {
            Player player = e.getPlayer();

            boolean inRange = false;

            boolean hasPumpkin = this.near.containsKey(player);

            for (Block block : scarecrows) {
                // Compares squared distances against 3 * 3 = 9, measured from the hay block's
                // corner. A scarecrow in another world is never near.
                if (block.getWorld() == b.getWorld() && block.getLocation().distanceSquared(b) <= 3 * 3) {
                    // A player already in near keeps the helmet saved the first time; without this
                    // check a later pass would overwrite it with the pumpkin.
                    if (!hasPumpkin) {
                        ItemStack helmet = player.getInventory().getHelmet();

                        this.near.put(player, helmet);

                        player.getInventory().setHelmet(
                                ItemUtils.getItem(Material.PUMPKIN, "§eТыква от пугала")
                        );
                    }

                    inRange = true;

                    break;
                }
            }

            // Being out of range of every scarecrow restores the saved helmet and removes the map
            // entry.
            if (!inRange && this.near.containsKey(player)) {
                ItemStack helmet = this.near.remove(player);

                player.getInventory().setHelmet(helmet);
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        // A player who leaves with the pumpkin on gets the saved helmet back.
        if (this.near.containsKey(e.getPlayer())) {
            e.getPlayer().getInventory().setHelmet(this.near.remove(e.getPlayer()));
        }
    }

}
