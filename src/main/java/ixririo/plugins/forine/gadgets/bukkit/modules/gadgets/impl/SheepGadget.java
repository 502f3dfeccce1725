/*
 * Spawns a named sheep at the player that blinks between white and red, and when the blinking
 * ends, removes it, makes an explosion at its last spot and throws out five baby sheep of random
 * colors. The babies go into a list shared by two scheduled tasks: one fills the list, and the
 * other later removes each baby with a puff of smoke.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class SheepGadget extends Gadget {

    public SheepGadget() {
        super(
                "sheep",
                "Взрывная овца", 45 * 1000, 383, 91,
                new String[]{"§cАПАСНА! §7Не подходите к бешеным овцам!"}
        );
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        // Spawn sheep.

        Sheep sheep = player.getWorld().spawn(player.getLocation(), Sheep.class);

        // Starts white, so the first toggle turns the sheep red.
        sheep.setColor(DyeColor.WHITE);
        sheep.setCustomName("§cВзрывоопасно!");
        sheep.setCustomNameVisible(true);

        // The first runnable toggles the color on each repeat, and the second runs once, after the
        // repeats finish.
        Sched.repeatTimes(
                // Repeat action: switch color between red and white.
                () -> {
                    if (sheep.getColor() == DyeColor.WHITE) {
                        sheep.setColor(DyeColor.RED);
                    } else {
                        sheep.setColor(DyeColor.WHITE);
                    }
                },
                // On repeat end - bang!
                () -> {
                    // Remove original sheep.
                    sheep.remove();

                    // Pop.
                    Location loc = sheep.getLocation();
                    // Power 4, with setFire and breakBlocks both false, so the blast hurts and
                    // pushes entities but leaves blocks intact and lights no fire.
                    sheep.getWorld().createExplosion(loc.getX(), loc.getY(), loc.getZ(), 4, false, false);

                    // Spawn children.
                    List<Sheep> babies = new ArrayList<>();

                    // The babies spawn in a separate scheduled task. The list is filled here and
                    // read by the removal task below, which relies on this task running first.
                    Sched.delay(
                            () -> {
                                for (int i = 0; i < 5; i++) {
                                    Sheep baby = sheep.getWorld().spawn(loc, Sheep.class);

                                    baby.setBaby();
                                    baby.setColor(Rand.element(DyeColor.values()));
                                    // Picks a random horizontal direction, scales it to length 0.7
                                    // and then sets Y to 0.5, so each baby is thrown up and
                                    // outward. For example, (0.3, 0, -0.4) normalizes to (0.6, 0,
                                    // -0.8) and becomes (0.42, 0.5, -0.56).
                                    baby.setVelocity(
                                            new Vector(Rand.nextSignedDouble(), 0, Rand.nextSignedDouble())
                                                    .normalize()
                                                    .multiply(0.7)
                                                    .setY(0.5)
                                    );

                                    babies.add(baby);
                                }
                            }
                    );

                    // Delete all babies in 100 ticks.
                    Sched.delay(
                            () -> {
                                for (Sheep baby : babies) {
                                    baby.remove();

                                    Location center = baby.getLocation().add(0, 0.5, 0);

                                    // Shows ten smoke particles at random points in a 1 by 1 by 1
                                    // cuboid around the middle of each removed baby.
                                    for (int i = 0; i < 10; i++) {
                                        ParticleEffect.SMOKE_NORMAL.display(
                                                0, 0, 0,
                                                0,
                                                1,
                                                Rand.inCuboid(center, 1, 1, 1),
                                                270
                                        );
                                    }
                                }
                            },
                            10 * 10
                    );
                },
                6,
                10
        );

        return true;
    }

}
