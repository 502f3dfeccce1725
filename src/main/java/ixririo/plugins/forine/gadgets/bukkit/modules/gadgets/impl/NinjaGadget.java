package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class NinjaGadget extends Gadget {

	private final Map<Player, ItemStack[]> hiddenPlayers = new HashMap<>();

	public NinjaGadget() {
		super("ninja", "Ниндзя", 45000, 402, "§7Стань мастером тени и маскировки!");

		if (!ForineGadgets.isApi())
			Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		// The map stores the armour taken when hiding starts and also serves as the set of players
		// who are currently hidden, which onPlayerJoin reads.
		hiddenPlayers.put(player, player.getInventory().getArmorContents());
		// The armour comes off while hidden and is put back from the saved copy.
		player.getInventory().setArmorContents(new ItemStack[4]);
		
		for (Player other : Bukkit.getOnlinePlayers()) other.hidePlayer(player);

		Location l = player.getLocation().add(0.3d, 0, 0.3d);
		ParticleEffect.EXPLOSION_HUGE.display(0f, 0f, 0f, 0f, 1, l, 270d);
		
		Sched.repeatTimes(() -> {
			for (int i = 0; i < 10; i++) {
				ParticleEffect.SMOKE_LARGE.display(0f, 0f, 0f, 0f, 1, Rand.inCuboid(l, 2d, 3d, 2d), 270d);
			}
		}, null, 3, 20l);


		// 200 ticks matches the delay below, so the player becomes visible again when the
		// invisibility ends.
		player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 0));
		
		// Removing the entry here ends hiding for late joiners too, because onPlayerJoin only
		// hides players still in the map.
		Sched.delay(() -> {
			ItemStack[] stack = hiddenPlayers.remove(player);
			player.getInventory().setArmorContents(stack);
			for (Player other : Bukkit.getOnlinePlayers()) other.showPlayer(player);
		}, 200l);
		
		return true;
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		// A player who leaves while hidden takes the saved armour along; the entry stays for the
		// delayed task.
		if (hiddenPlayers.containsKey(e.getPlayer()))
			e.getPlayer().getInventory().setArmorContents(hiddenPlayers.get(e.getPlayer()));
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// doActivate only hid the player from those online at activation, so players who join
		// later must be hidden from here.
		for (Player hidden : hiddenPlayers.keySet()) 
			e.getPlayer().hidePlayer(hidden);
	}
}
