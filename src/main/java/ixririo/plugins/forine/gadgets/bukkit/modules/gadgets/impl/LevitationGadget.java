/*
 * Gives every online player in the same world as the user, the user included, 60 ticks of
 * Levitation at a random strength.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class LevitationGadget extends Gadget {

	public LevitationGadget() {
		super("levitation", "Левитация", 60000, 370);
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {

		for(Player p : Bukkit.getOnlinePlayers())
			if(p.getWorld() == player.getWorld())
				p.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 3 * 20, Rand.om.nextInt(5)));

		return true;
	}

}
