/*
 * Launches wither skulls in random directions from the player's eyes on a repeating task, and
 * stops those skulls from breaking blocks. The constructor registers the instance as a listener
 * unless ForineGadgets.isApi() is true. Each spawned skull goes into a set that all activations
 * share, and the explode handler drops a skull from it when it explodes. A delayed task cancels
 * the repeating task after a fixed time.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityExplodeEvent;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class WitherSkillsGadget extends Gadget {

    /**
     * A skull leaves this set only when it explodes.
     */
    private final Set<Entity> skulls = new HashSet<>();

    public WitherSkillsGadget() {
        super("wither", "Иссушитель", 45000, 397, 1, new String[] {
                "§7Запуск черепов иссушителя"
        });

        if (!ForineGadgets.isApi()) {
            Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
        }
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        final int task = Sched.repeat(() -> {
            Location loc = player.getEyeLocation();
            // The random values are scaled by 180 and 90, the yaw and pitch ranges.
            loc.setYaw((float) (Rand.nextSignedDouble() * 180));
            loc.setPitch((float) (Rand.nextSignedDouble() * 90));

            WitherSkull skull = loc.getWorld().spawn(loc, WitherSkull.class);
            skull.setShooter(player);
            skull.setCharged(Rand.om.nextBoolean());

            skulls.add(skull);
        }, 20);

        // If Sched uses the same time unit for both calls, the 300 delay over the 20 period gives
        // about fifteen skulls.
        Sched.delay(() -> Sched.cancel(task), 300L);

        return true;
    }

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent e) {
        // remove returns true only for skulls spawned here, so other explosions are untouched.
        // Clearing blockList keeps the explosion but breaks no blocks.
        if (skulls.remove(e.getEntity())) {
            e.blockList().clear();
        }
    }

}
