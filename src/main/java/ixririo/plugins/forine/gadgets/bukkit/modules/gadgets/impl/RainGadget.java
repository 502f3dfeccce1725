/*
 * Draws a personal cloud of particles about 2.8 blocks above the player, following them every run
 * of a repeating task. After a short lead-in, water drips also fall from it. A delayed task
 * cancels the cloud after 300 ticks using the handle that Sched.repeat returned.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class RainGadget extends Gadget {

    public RainGadget() {
        super("rain", "Дождь", 45_000, 351, 7, "§7Персональное облако");
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        final int[] ticks = {60};

        int cloud = Sched.repeat(() -> {
            Location loc = player.getLocation().add(0, 2.8, 0);

            for (int i = 0; i < 10; i++) {
                Location c = Rand.inCuboid(loc, 1.3, 0.5, 1.3);

                ParticleEffect.CLOUD.display(0, 0, 0, 0, 1, c, 80);
            }

            // The post-decrement compares values 60 down to 0 without dripping, so drips start on
            // the 62nd run, when the counter reads -1, and continue on every run after that.
            if (ticks[0]-- < 0) {
                for (int i = 0; i < 10; i++) {
                    Location c = Rand.inCuboid(loc, 1, 0.1, 1);

                    ParticleEffect.DRIP_WATER.display(0, 0, 0, 0, 1, c, 80);
                }
            }
        }, 1);

        Sched.delay(() -> Sched.cancel(cloud), 300);

        return true;
    }
}
