/*
 * Throws a slowed ender pearl that does not teleport its thrower. Instead it bursts into a random
 * sound and mixed particles where it lands. The pearls set identifies this gadget's projectiles in
 * the hit listener. The players set marks throwers whose next ender-pearl teleport must be
 * cancelled. A thrower is taken out of that set by the cancelled teleport or by quitting.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.utils.ProjectileUtils;

public class RodGadget extends Gadget {

    private final Set<Projectile> pearls = new HashSet<>();
    private final Set<Player> players = new HashSet<>();

    public RodGadget() {
        super("rod", "Волшебная палочка", 5_000, 369, "§7Палка-ковырялка");

        if (!ForineGadgets.isApi()) {
            Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
        }
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        EnderPearl pearl = ProjectileUtils.launch(player, EnderPearl.class);

        // Cuts the launch speed to 70%, so the pearl lands closer than a normal throw.
        pearl.setVelocity(pearl.getVelocity().multiply(0.7));

        this.pearls.add(pearl);
        this.players.add(player);

        return true;
    }

    @EventHandler
    public void onEntityHit(ProjectileHitEvent e) {
        // remove returns false for projectiles this gadget did not launch, so only its pearls
        // trigger the effect. Each pearl triggers it at most once.
        if (!this.pearls.remove(e.getEntity())) {
            return;
        }

        Location loc = e.getEntity().getLocation();

        // Picks any sound in the Sound enum, so the noise differs from hit to hit.
        loc.getWorld().playSound(loc, Rand.<Sound>element(Sound.values()), 1, 1);

        // Ten rounds of four particle types give 40 particles within about a block of the impact.
        for (int i = 0; i < 10; i++) {
            Location particle = Rand.inCuboid(loc, 1, 1, 1);

            ParticleEffect.HEART.display(0, 0, 0, 0, 1, particle, 270);

            particle = Rand.inCuboid(loc, 1, 1, 1);

            ParticleEffect.SMOKE_NORMAL.display(0, 0, 0, 0, 1, particle, 270);

            particle = Rand.inCuboid(loc, 1, 1, 1);

            ParticleEffect.PORTAL.display(0, 0, 0, 0, 1, particle, 270);

            particle = Rand.inCuboid(loc, 1, 1, 1);

            ParticleEffect.FLAME.display(0, 0, 0, 0, 1, particle, 270);
        }
    }

    @EventHandler
    public void onEntityTeleport(PlayerTeleportEvent e) {
        if (e.getCause() != PlayerTeleportEvent.TeleportCause.ENDER_PEARL) {
            return;
        }

        // Removing the player lets only one ender-pearl teleport be cancelled per entry. Pearls
        // thrown by players outside the set still teleport as usual.
        if (!this.players.remove(e.getPlayer())) {
            return;
        }

        e.setCancelled(true);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        // Clears the entry when a thrower leaves before the pearl lands.
        this.players.remove(e.getPlayer());
    }
}
