/*
 * Sends one game-state-change packet, built from fixed values, to every player in the activating
 * player's world.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import net.minecraft.server.v1_9_R2.PacketPlayOutGameStateChange;

import org.bukkit.entity.Player;

import ixririo.plugins.commons.NMSUtils;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class ScareGadget extends Gadget {

    public ScareGadget() {
        super("scare", "Испуг", 30_000, 289, "§7Обосраться можно");
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        // A single packet instance is shared by all recipients because its contents do not vary
        // per player.
        PacketPlayOutGameStateChange packet = new PacketPlayOutGameStateChange(10, 0);

        for (Player p : player.getWorld().getPlayers()) {
            NMSUtils.sendPacket(p, packet);
        }

        return true;
    }
}
