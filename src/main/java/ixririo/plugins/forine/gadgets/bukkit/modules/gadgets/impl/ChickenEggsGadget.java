/*
 * Chicken gadget. doActivate spawns a chicken two blocks ahead of the player; 100 ticks later it
 * scatters Rand.inRange(5, 10) eggs that cannot be picked up. Each egg is polled every 5 ticks
 * and, once on the ground, is replaced by a baby chicken whose pathfinding goals are set relative
 * to the parent. After a further 100 ticks the parent is removed with a large explosion effect,
 * along with every baby collected so far.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.nms.PathfinderUtils;

public class ChickenEggsGadget extends Gadget {

    public ChickenEggsGadget() {
        super(
                "chickeneggs",
                "Курица",
                30000,
                Material.EGG.getId()
        );
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        Location feet = player.getLocation();
        // Two blocks ahead of the player's feet on the horizontal plane. add() changes feet itself.
        Location loc = feet.add(feet.getDirection().setY(0).normalize().multiply(2));
        Chicken chicken = loc.getWorld().spawn(loc, Chicken.class);

        Sched.delay(() -> {
            int count = Rand.inRange(5, 10);
            // Shared by every egg's poll task and the final cleanup, which removes whatever this
            // list holds at that moment.
            List<Chicken> chickens = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                ItemStack stack = ItemUtils.getItem(Material.EGG, Rand.colorCodes(5, true));
                Item item = chicken.getWorld().dropItem(chicken.getLocation(), stack);
                item.setPickupDelay(20000);

                // X and Z take both signs, and Y from nextDouble is never negative, so eggs fly
                // outward and upward; the vector is then normalized to speed 0.5.
                Vector vec = new Vector(Rand.nextSignedDouble(), Rand.om.nextDouble(), Rand.nextSignedDouble());
                item.setVelocity(vec.normalize().multiply(0.5));

                Sched.repeatWhile(j -> {
                    if (item.isOnGround()) {
                        item.remove();
                        item.getWorld().playSound(item.getLocation(), Sound.ENTITY_CHICKEN_HURT, 1, 2);

                        Chicken c = item.getWorld().spawn(item.getLocation(), Chicken.class);
                        // The age lock together with setBaby keeps the chicken a baby.
                        c.setAgeLock(true);
                        c.setBaby();

                        // Existing goals are cleared first, so only the goals from
                        // setChickenGoals, which takes the parent chicken, remain.
                        PathfinderUtils.clearGoals(c);
                        PathfinderUtils.setChickenGoals(c, chicken);

                        chickens.add(c);
                    }

                    // Keeps polling only while the egg is airborne and alive, so the task stops
                    // right after the landing that spawned the baby.
                    return !item.isOnGround() && !item.isDead();
                }, 5L);
            }

            // Timed from when the eggs are thrown, so the cleanup comes 200 ticks after
            // activation.
            Sched.delay(() -> {
                chicken.remove();
                ParticleEffect.EXPLOSION_LARGE.display(0, 0, 0, 0, 1, chicken.getLocation(), 270);
                chickens.forEach(Entity::remove);
            }, 100L);
        }, 100L);

        return true;
    }

}
