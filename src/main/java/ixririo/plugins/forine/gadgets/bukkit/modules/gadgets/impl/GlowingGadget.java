/*
 * Applies a glowing effect to the activating player and, for the same span, spreads it to any
 * player who damages them. doActivate glows the player and puts them in the used set, which a
 * delayed task clears again after 300. onEntityDamage reads that set to decide whether an attacker
 * should glow as well. glowPlayerWithSpirit does the glowing for both paths and re-applies the
 * glow while the player's spirit stand is not glowing.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.spirits.Spirit;
import ixririo.plugins.forine.gadgets.bukkit.modules.spirits.SpiritManager;

/**
 * Makes the player glow; players who hit them while it is active start glowing too.
 */
public class GlowingGadget extends Gadget {

    /**
     * Players whose glow can currently spread to attackers; doActivate fills it and its delayed
     * removal empties it.
     */
    private final Set<Player> used = new HashSet<>();

    public GlowingGadget() {
        super("glownig", "Свечение", 30_000L, 439);
        // The listener is registered only outside API mode, so onEntityDamage receives no events
        // there.
        if (!ForineGadgets.isApi()) Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        glowPlayerWithSpirit(player);
        used.add(player);
        Sched.delay(() -> used.remove(player), 300L);
        return true;
    }

    private void glowPlayerWithSpirit(Player player) {
        player.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 300, 0));
        // decrease grows by 2 on each of the 150 runs, matching the 2L period, so a re-applied
        // glow ends with the first one: run 1 gives 300 and run 11 gives 280.
        AtomicInteger decrease = new AtomicInteger();
        Sched.repeatTimes(() -> {
            Spirit spirit = SpiritManager.getSpirit(player);
            if (spirit != null) {
                ArmorStand stand = spirit.getStand();
                if (!stand.isGlowing()) player.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 300 - decrease.get(), 0));
            }
            decrease.set(decrease.get() + 2);
        }, () -> {}, 150, 2L);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onEntityDamage(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player && used.contains(e.getEntity()) && e instanceof EntityDamageByEntityEvent &&
                ((EntityDamageByEntityEvent) e).getDamager() instanceof Player)
            glowPlayerWithSpirit((Player) ((EntityDamageByEntityEvent) e).getDamager());
    }

}
