/*
 * Exploding chicken. doActivate spawns a chicken seven blocks above a point one block ahead of the
 * player's eyes, then a per-tick task waits for it to land. On landing it removes the chicken and
 * plays a huge explosion effect and sound. It then launches five fireworks around the spot and
 * throws five named bone or cooked-chicken items, which have a long pickup delay and are handed to
 * ItemManager.removeAfter with 100. getPermission ties the gadget to a fixed permission node.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.Fireworks;
import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.ItemManager;

public class ChickenGadget extends Gadget {

    public ChickenGadget() {
        super(
                "chicken",
                "Взрывная курица",
                45000,
                383,
                93,
                "§7Ко-Ко-Ко-акбар!"
        );
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        Location eye = player.getEyeLocation();
        // eye.add changes eye in place; the horizontal step is one block long before the 7-block
        // rise.
        Location loc = eye.add(eye.getDirection().setY(0).normalize()).add(0, 7, 0);
        Chicken chicken = loc.getWorld().spawn(loc, Chicken.class);

        // Checked with period 1L. The task cancels itself on landing, so the explosion happens
        // once, or when the chicken is gone before it lands.
        Sched.repeatAndRemember(new Runnable() {
            @Override
            public void run() {
                // If the chicken is dead or removed before landing, the task just stops, with no
                // explosion.
                if (chicken.isDead()) {
                    Sched.cancel(this);
                } else if (chicken.isOnGround()) {
                    Sched.cancel(this);
                    chicken.remove();

                    Location loc = chicken.getLocation();

                    ParticleEffect.EXPLOSION_HUGE.display(0, 0, 0, 0, 1, loc, 270);
                    loc.getWorld().playSound(loc, Sound.ENTITY_GENERIC_EXPLODE, 1, 1);

                    for (int i = 0; i < 5; i++) {
                        // Each firework is offset with Rand.inRange using bounds -3 to 3 sideways
                        // and 0 to 5 upward from the landing point.
                        Location firework = loc.clone().add(Rand.inRange(-3, 3), Rand.inRange(0, 5), Rand.inRange(-3, 3));
                        Fireworks.launch(firework, Fireworks.random(1));
                    }

                    for (int i = 0; i < 5; i++) {
                        Location l = loc.clone().add(Rand.inRange(-1, 1), 1, Rand.inRange(-1, 1));

                        ItemStack stack = ItemUtils.getItem(Rand.om.nextBoolean() ? Material.BONE : Material.COOKED_CHICKEN, Rand.colorCodes(4, true) + "lol");
                        Item item = l.getWorld().dropItemNaturally(l, stack);
                        item.setPickupDelay(10000);
                        // Scales the random throw from dropItemNaturally by 1.5.
                        item.setVelocity(item.getVelocity().multiply(1.5));
                        ItemManager.removeAfter(item, 100);
                    }
                }
            }
        }, 1L);

        return true;
    }

    @Override
    public String getPermission() {
        // Returns a fixed permission node in place of the one from Gadget.
        return "forine.legend";
    }

}
