/*
 * Spawns up to five short-lived zombies around the activating player, standing on the highest
 * solid block of random columns 3 to 15 blocks away. Each zombie is invisible and wears a helmet
 * that alternates between a pumpkin and a jack-o'-lantern. The shared zombies set links the
 * spawned mobs to the listener below, which stops them from targeting villagers. Each zombie is
 * removed and untracked after 400 ticks.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.MaterialUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class PumpkinsGadget extends Gadget {

    /**
     * Holds the zombies this gadget has spawned and not yet removed, across all activations. The
     * target listener uses it to tell them apart from ordinary zombies.
     */
    private final Set<Zombie> zombies = new HashSet<>();

    public PumpkinsGadget() {
        super("pumpkins", "Тыквы", 60_000, 86, "§7Летающие тыквы");

        // In API mode no listener is registered, so spawned zombies may still target villagers.
        if (!ForineGadgets.isApi()) {
            Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
        }
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        Location loc = player.getLocation();

        for (int i = 0; i < 5; i++) {
            // Subtracting two random values gives each horizontal component a spread around zero.
            // Normalizing and scaling then puts the point at the rolled distance, for example 7
            // blocks, in a random compass direction.
            Vector dir = new Vector(Math.random() - Math.random(), 0, Math.random() - Math.random()).normalize().multiply(Rand.inRange(3, 15));
            Location spawn = loc.clone().add(dir);
            World world = spawn.getWorld();

            // Scans the column from the top down to the first block that is not passable, so the
            // zombie lands on the highest surface. If every block is passable, this attempt spawns
            // nothing.
            for (int y = 255; y >= 0; y--) {
                Material type = Material.getMaterial(world.getBlockTypeIdAt(spawn.getBlockX(), y, spawn.getBlockZ()));

                if (MaterialUtils.isPassable(type)) {
                    continue;
                }

                Block block = world.getBlockAt(spawn.getBlockX(), y, spawn.getBlockZ());

                // Centers the spawn on the block and lifts it one block so the zombie stands on
                // top.
                spawn = block.getLocation().add(.5, 1, .5);

                Zombie zombie = world.spawn(spawn, Zombie.class);

                zombie.setBaby(false);
                // A null profession spawns a plain zombie rather than a zombie villager.
                zombie.setVillagerProfession(null);
                // The 20000-tick invisibility outlasts the 400-tick lifetime, so only the helmet
                // shows.
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 20000, 0));

                zombies.add(zombie);

                // The flag sits in a one-element array so the lambda can flip it. Its random start
                // means the first helmet is either kind.
                final boolean[] light = {Rand.om.nextBoolean()};

                Sched.repeatWhile(t -> {
                    if (!light[0]) {
                        zombie.getEquipment().setHelmet(new ItemStack(Material.PUMPKIN));
                    } else {
                        zombie.getEquipment().setHelmet(new ItemStack(Material.JACK_O_LANTERN));
                    }

                    light[0] = !light[0];

                    // Returning false once the zombie is dead or removed ends the repeating task.
                    return !zombie.isDead();
                }, 20);

                // Removes the zombie after 400 ticks and drops it from the set so the set does not
                // keep growing.
                Sched.delay(() -> {
                    zombie.remove();

                    zombies.remove(zombie);
                }, 400);

                // Stops the scan after the first solid block, so each attempt spawns at most one
                // zombie.
                break;
            }
        }

        return true;
    }

    @EventHandler
    public void onEntityTargetLivingEntity(EntityTargetLivingEntityEvent e) {
        if (!(e.getEntity() instanceof Zombie)) {
            return;
        }

        if (!this.zombies.contains(e.getEntity())) {
            return;
        }

        // Only villager targets are cancelled; these zombies may still target players.
        if (e.getTarget() instanceof Villager) {
            e.setCancelled(true);
        }
    }
}
