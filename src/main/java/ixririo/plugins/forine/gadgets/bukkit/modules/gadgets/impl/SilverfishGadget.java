/*
 * Spawns six fast endermites at the player, sets their goals through PathfinderUtils, and removes
 * all of them in one delayed task that reads the same list.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.nms.PathfinderUtils;

public class SilverfishGadget extends Gadget {

    public SilverfishGadget() {
        super(
                "silverfish",
                "Тараканы", 45 * 1000, 351
        );
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        List<Endermite> silverfishes = new ArrayList<>();

        Location loc = player.getLocation();

        for (int i = 0; i < 6; i++) {
            Endermite silverfish = player.getWorld().spawn(loc, Endermite.class);

            // SPEED with amplifier 9 is level 10. The 999 * 1000 tick duration is far longer than
            // the delay before removal, so the effect lasts for the entity's whole life.
            silverfish.addPotionEffect(
                    new PotionEffect(
                            PotionEffectType.SPEED,
                            999 * 1000,
                            9
                    )
            );

            PathfinderUtils.setEndermiteGoals(silverfish);

            // The list is captured by the removal lambda, so only the entities added here are
            // removed.
            silverfishes.add(silverfish);
        }

        // Delete all silverfishes in 15 seconds.
        Sched.delay(
                () -> silverfishes.forEach(Entity::remove),
                6 * 50
        );

        return true;
    }

}
