/*
 * Cat cannon. doActivate spawns three ocelots at the player's position, 20 ticks apart, and a
 * per-tick task for each one pushes it forward along the player's horizontal facing at spawn time.
 * Each task reads the cat's bounding box by reflection. It ends the cat with a firework when that
 * box meets any player's box in the same world, when the cat dies, or when it passes 1200 ticks
 * lived. The cats map links each cat to its task id, so onEntityDamage can stop the task and pop
 * the cat when it suffocates.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

import net.minecraft.server.v1_9_R2.AxisAlignedBB;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Fireworks;
import ixririo.plugins.commons.NMSUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.ReflectionUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class CatsGadget extends Gadget {

    public CatsGadget() {
        super(
                "cats",
                "Котопушка",
                45000,
                383,
                98,
                "§7Весьма эффективное оружие. Или нет. Мяу!"
        );

        // The damage listener is registered only when ForineGadgets.isApi() is false.
        if (! ForineGadgets.isApi()) {
            Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
        }
    }

    /**
     * Despite its position, this field is initialized before the constructor body runs, because
     * field initializers run right after super().
     */
    private final Map<Ocelot, Integer> cats = new HashMap<>();

    @Override
    protected boolean doActivate(@NonNull Player player) {
        for (int i = 0; i < 3; i++) {
            // Delays of 0, 20 and 40 ticks for i = 0, 1, 2; each lambda reads the player's
            // location when it runs, so later cats start from wherever the player has moved.
            Sched.delay(() -> {
                Location location = player.getLocation();
                // Fixed at spawn: length 1 along the horizontal facing, applied as a step on every
                // run of the task.
                Vector velocity = location.getDirection().setY(0).normalize().multiply(1);
                Ocelot cat = player.getWorld().spawn(location, Ocelot.class);
                cat.setCatType(Rand.element(Ocelot.Type.values(), 1, Ocelot.Type.values().length - 1));

                // An array, so the anonymous Runnable can store the box it reads on each tick.
                AxisAlignedBB[] bb = {null};
                Object catHandle = null;

                try {
                    catHandle = NMSUtils.getNMSEntity(cat);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                    return;
                }

                // Effectively final copy of catHandle for the inner class; catHandle itself cannot
                // be captured because the try assigns it.
                Object ocelotHandle = catHandle;

                int task = Sched.repeatAndRemember(new Runnable() {
                    @Override
                    public void run() {
                        // 20 * 60 = 1200 ticks lived, which is 60 seconds at 20 ticks per second. A
                        // dead cat no longer ages, so it ends the run too.
                        if (cat.isDead() || cat.getTicksLived() > 20 * 60) {
                            Sched.cancel(this);
                            cats.remove(cat);
                            cat.remove();
                            Fireworks.launch(cat.getLocation(), Fireworks.random(1));
                            return;
                        }

                        Location feet = cat.getLocation();
                        cat.teleport(feet.add(velocity));

                        try {
                            // Re-read on every tick because the box moves with the teleported cat.
                            bb[0] = (AxisAlignedBB) ReflectionUtils.getField(ocelotHandle, "boundingBox");
                        } catch (NoSuchFieldException | IllegalAccessException e) {
                            e.printStackTrace();
                        }

                        for (Player p : Bukkit.getOnlinePlayers()) {
                            if (p.getWorld() == cat.getWorld()) {
                                try {
                                    Object handle = NMSUtils.getNMSEntity(p);

                                    AxisAlignedBB playerBB = (AxisAlignedBB) ReflectionUtils.getField(handle, "boundingBox");

                                    // Contact with any one player ends the cat, and break leaves
                                    // the player loop because the task is already cancelled.
                                    if (playerBB.b(bb[0])) {
                                        Sched.cancel(this);
                                        cats.remove(cat);
                                        cat.remove();
                                        Fireworks.launch(cat.getLocation(), Fireworks.random(1));
                                        break;
                                    }
                                } catch (NoSuchFieldException | IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }, 1L);

                // Stored after scheduling, since the task id only exists once repeatAndRemember
                // returns.
                cats.put(cat, task);
            }, 20 * i);
        }

        return true;
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        Entity entity = e.getEntity();

        if (entity instanceof Ocelot) {
            Ocelot cat = (Ocelot) entity;

            if (cats.containsKey(cat)) {
                // Only suffocation ends the cat here, for example after it is pushed into a wall.
                // cats.remove returns the stored task id, which exists because containsKey passed.
                if (e.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION) {
                    Sched.cancel(cats.remove(cat).intValue());
                    cat.remove();
                    Fireworks.launch(cat.getLocation(), Fireworks.random(1));
                }
            }
        }
    }

}
