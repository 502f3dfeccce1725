/*
 * Runs a scare event across the activating player's world. Night is forced, and a repeating task
 * gives each player a random lightning effect and a brief pumpkin-headed armor stand with a
 * scream. Only one activation can run at a time across the instance, guarded by the activated
 * flag. After 400 ticks, a delayed task restores the saved world time and clears the flag.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class ScareThingGadget extends Gadget {

    private boolean activated;

    public ScareThingGadget() {
        super("scarething", "Страшилка", 90_000, 367, "§7Устрой дестрой");
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        // Returning false refuses the activation while an earlier one is still running.
        if (this.activated) {
            player.sendMessage("§cГаджет уже кем-то активирован, подождите.");

            return false;
        }

        this.activated = true;

        final World world = player.getWorld();
        // Saved so the delayed task can put back the time the world had before night was forced.
        final long time = world.getTime();

        world.setTime(18000);

        Sched.repeatTimes(() -> {
            for (Player p : world.getPlayers()) {
                if (Rand.om.nextBoolean()) {
                    world.strikeLightningEffect(p.getLocation());
                }

                if (Rand.om.nextBoolean()) {
                    Location loc = p.getLocation();

                    // Moves the point two blocks along the player's gaze. Reversing the direction
                    // then makes the stand face back toward the player.
                    loc.add(loc.getDirection().multiply(2));

                    loc.setDirection(loc.getDirection().multiply(-1));

                    ArmorStand stand = loc.getWorld().spawn(loc, ArmorStand.class);

                    stand.setGravity(false);
                    stand.setVisible(false);

                    stand.setHelmet(new ItemStack(Material.PUMPKIN));

                    // Tilts the head by the reversed pitch, so the pumpkin looks up or down at the
                    // player.
                    stand.setHeadPose(new EulerAngle(Math.toRadians(loc.getPitch()), 0, 0));

                    if (Rand.om.nextBoolean()) {
                        world.playSound(loc, Sound.ENTITY_GHAST_SCREAM, 1, 1);
                    } else {
                        world.playSound(loc, Sound.ENTITY_HORSE_DEATH, 1, 1);
                    }

                    // Each stand lasts only 10 ticks, giving a quick flash rather than a lasting
                    // mob.
                    Sched.delay(stand::remove, 10);
                }
            }
        }, () -> {}, 4, 100);

        // 20 * 20 = 400 ticks after activation, the world time is restored and the gadget can be
        // used again.
        Sched.delay(() -> {
            world.setTime(time);

            this.activated = false;
        }, 20 * 20);

        return true;
    }
}
