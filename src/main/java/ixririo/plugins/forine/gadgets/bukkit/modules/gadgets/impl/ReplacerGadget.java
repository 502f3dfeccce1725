/*
 * Hides the activating player, marks the spot with log blocks and a box of smoke, and teleports
 * them to the world-guard spawn. Logs are placed only at the feet and head blocks that were air
 * and that ForineWorldGuard.setBlock accepted. Each placed block is recorded in
 * GadgetStorage.PLACED_BLOCKS. A delayed task 200 ticks later clears exactly those blocks, drops
 * them from storage and shows the player again. The hiddenPlayers set lets the join listener hide
 * the player from anyone who logs in meanwhile.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;
import ixririo.plugins.forine.worldguard.bukkit.ForineWorldGuard;

public class ReplacerGadget extends Gadget {

    private final Set<Player> hiddenPlayers = new HashSet<>();

    public ReplacerGadget() {
        super("replacer", "Техника замещения", 20_000, 17);

        if (!ForineGadgets.isApi()) {
            Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
        }
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        Location loc = player.getLocation();

        Block up, down = loc.getBlock();

        // The && short-circuits, so setBlock is only tried on air, and the flag is true only when
        // a log was actually placed.
        boolean replacedDown = down.getType() == Material.AIR && ForineWorldGuard.setBlock(down, Material.LOG);

        up = down.getRelative(BlockFace.UP);

        boolean replacedUp = up.getType() == Material.AIR && ForineWorldGuard.setBlock(up, Material.LOG);

        if (replacedDown) {
            GadgetStorage.PLACED_BLOCKS.add(down);
        }

        if (replacedUp) {
            GadgetStorage.PLACED_BLOCKS.add(up);
        }

        // Recorded before hiding so the join listener also covers players who log in during the
        // 200-tick window.
        this.hiddenPlayers.add(player);

        for (Player p : Bukkit.getOnlinePlayers()) {
            p.hidePlayer(player);
        }

        {
            // Read before the teleport below, so the smoke marks the spot the player left.
            Location location = player.getLocation().getBlock().getLocation();

            // Indices run 0 to 5 on each axis. The continue skips inner points, so only 216 − 64 =
            // 152 points on the box's surface get a particle.
            int parts = 5;

            for (int x = 0; x <= parts; x++) {
                for (int y = 0; y <= parts; y++) {
                    for (int z = 0; z <= parts; z++) {
                        if (x != 0 && x != parts && y != 0 && y != parts && z != 0 && z != parts) {
                            continue;
                        }

                        // The box spans x and z from −0.1 to 1.1, which is 0.1 beyond the block on
                        // each side, and y from 0 to 2, covering a standing player. Each point is
                        // jittered by up to ±0.1.
                        Location particle = location.clone()
                                .add((1.2 / parts) * x - 0.1 + (Rand.om.nextDouble() - Rand.om.nextDouble()) * 0.1,
                                        (2d / parts) * y + (Rand.om.nextDouble() - Rand.om.nextDouble()) * 0.1,
                                        (1.2 / parts) * z - 0.1 + (Rand.om.nextDouble() - Rand.om.nextDouble()) * 0.1);

                        ParticleEffect.SMOKE_NORMAL.display(0, 0, 0, 0, 1, particle, 270);
                    }
                }
            }
        }

        player.teleport(ForineWorldGuard.getInstance().getSpawn());

        // The flags captured at placement make sure only blocks this activation placed are reset
        // to air and removed from storage.
        Sched.delay(() -> {
            if (replacedDown) {
                ForineWorldGuard.setBlock(down, Material.AIR);
            }

            if (replacedUp) {
                ForineWorldGuard.setBlock(up, Material.AIR);
            }

            if (replacedDown) {
                GadgetStorage.PLACED_BLOCKS.remove(down);
            }

            if (replacedUp) {
                GadgetStorage.PLACED_BLOCKS.remove(up);
            }

            this.hiddenPlayers.remove(player);

            for (Player p : Bukkit.getOnlinePlayers()) {
                p.showPlayer(player);
            }
        }, 200);

        return true;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        for (Player hidden : this.hiddenPlayers) {
            e.getPlayer().hidePlayer(hidden);
        }
    }
}
