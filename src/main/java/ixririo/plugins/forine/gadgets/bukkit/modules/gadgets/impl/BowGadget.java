/*
 * Bow gadget that fires an arrow and turns its hits into hearts. doActivate launches the arrow and
 * records it in the arrows set. A repeating task trails hearts behind each recorded arrow until
 * the arrow dies, and two listeners react when it lands. On hitting something, the arrow bursts
 * into hearts and is removed five ticks later; if it damages a player, the damage is cancelled and
 * the player is wrapped in hearts for a while. The task and listeners are set up only when
 * ForineGadgets.isApi() is false, so otherwise activation still launches and records arrows but
 * nothing reacts to them.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.utils.ProjectileUtils;

public class BowGadget extends Gadget {

    /**
     * Arrows launched by this gadget, shared by the heart task, doActivate and both event
     * handlers, which use membership to tell gadget arrows from ordinary ones.
     */
    private final Set<Projectile> arrows = new HashSet<>();

    public BowGadget() {
        super(
                "bow",
                "Лук купидона",
                20000,
                Material.BOW.getId(),
                "§7Растопит даже самое холодное сердце!"
        );

        if (! ForineGadgets.isApi()) {
            Sched.repeat(() -> {
                // An explicit iterator lets dead arrows be dropped during the loop, which a
                // for-each loop would reject with ConcurrentModificationException.
                for (Iterator<Projectile> i = arrows.iterator(); i.hasNext(); ) {
                    Projectile arrow = i.next();

                    if (arrow.isDead()) {
                        i.remove();
                        continue;
                    }

                    ParticleEffect.HEART.display(0, 0, 0, 0, 1, arrow.getLocation(), 270);
                }
            }, 2L);

            Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
        }
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        Arrow arrow = ProjectileUtils.launch(player, Arrow.class);
        arrows.add(arrow);

        return true;
    }

    @EventHandler
    public void onProjectileHit(ProjectileHitEvent e) {
        if (arrows.contains(e.getEntity())) {
            // The entity and its set entry are dropped together five ticks later; until then the
            // heart task keeps trailing the arrow.
            Sched.delay(() -> {
                e.getEntity().remove();
                arrows.remove(e.getEntity());
            }, 5L);

            Location center = e.getEntity().getLocation();

            // Ten hearts at random points in a cuboid around the impact, using sizes 2, 2, 2.
            for (int i = 0; i < 10; i++) {
                Location heart = Rand.inCuboid(center, 2, 2, 2);
                ParticleEffect.HEART.display(0, 0, 0, 0, 1, heart, 270);
            }
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        if (e instanceof EntityDamageByEntityEvent) {
            Entity damager = ((EntityDamageByEntityEvent) e).getDamager();

            if (damager instanceof Arrow) {
                Arrow arrow = (Arrow) damager;

                // Because of &&, remove() runs only for player victims, and it checks and drops
                // membership in one step. Arrows hitting other entities stay in the set and are
                // handled by onProjectileHit.
                if (e.getEntity() instanceof Player && arrows.remove(arrow)) {
                    e.setCancelled(true);
                    arrow.remove();

                    Sched.repeatTimes(() -> {
                        // Recomputed on each run so the hearts follow a moving player; the 0.9
                        // lift raises the centre from the feet toward the body.
                        Location center = e.getEntity().getLocation().add(0, 0.9, 0);

                        for (int i = 0; i < 10; i++) {
                            Location heart = Rand.inCuboid(center, 1.2, 1.8, 1.2);
                            ParticleEffect.HEART.display(0, 0, 0, 0, 1, heart, 270);
                        }
                    }, null, 20, 10L);
                }
            }
        }
    }

}
