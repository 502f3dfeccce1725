/*
 * Throws a tripwire hook item from the player's eyes and pulls any player it hits toward the
 * thrower. The item rides on a ProjectileFactory projectile. hooks holds the items in flight so a
 * constructor task can show sparks at each one, and the hit callback removes the item and drops it
 * from the set.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.objects.objects.ProjectileFactory;

/**
 * Throws a hook item that cannot be picked up; a player hit by it is pulled towards the thrower.
 */
public class HookGadget extends Gadget {

    private final Set<Item> hooks = new HashSet<>();

    public HookGadget() {
        super("hook", "Абордажный крюк", 20_000L, 131,
                "§fАБОРДАЖНЫЙ КРЮК! §7(с) Мейбл");

        // Outside API mode, one shared task runs for the gadget's lifetime; hooks younger than 20
        // ticks get no sparks.
        if (!ForineGadgets.isApi()) Sched.repeat(() -> {
            for (Item hook : hooks)
                if (hook.getTicksLived() > 20)
                    ParticleEffect.FIREWORKS_SPARK.display(0, 0, 0, 0, 1, hook.getLocation(), 270);
        }, 1L);
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        Location loc = player.getEyeLocation();
        Vector vel = loc.getDirection().multiply(1.2);

        // The item starts one velocity step ahead of the eyes; the loc.add(vel) below moves the
        // projectile start one more step.
        loc.add(vel);

        Item item = player.getWorld().dropItem(loc, new ItemStack(Material.TRIPWIRE_HOOK));
        item.setVelocity(vel);
        item.setPickupDelay(100000);

        hooks.add(item);

        ProjectileFactory.createAttached(loc.add(vel), vel, hit -> {
            item.remove();
            hooks.remove(item);
            Entity entity = hit.getEntity();

            if (entity instanceof Player) {
                // The velocity is a quarter of the gap, so a target 8 blocks away gets speed 2
                // toward the thrower.
                Vector sub = player.getLocation().toVector().subtract(entity.getLocation().toVector());
                entity.setVelocity(sub.multiply(0.25));
            }
        }, item);

        return true;
    }

}
