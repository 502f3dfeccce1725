/*
 * Leaves a trail of fire behind a player for a limited time. Activation adds the player to players
 * and schedules their removal after 200. While they are listed, each move onto an air block above
 * a solid block lights fire there. The fires set marks the fire blocks placed here so fade and
 * spread events on them are cancelled. fireBlock clears each fire after 100 and relights it if the
 * player is still active and standing in that block.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.player.PlayerMoveEvent;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class FieryTailGadget extends Gadget {

	/**
	 * Only blocks in this set are shielded from fading and spreading; each block leaves the set
	 * when its fire is cleared.
	 */
	private final Set<Block> fires = new HashSet<>();
	private final Set<Player> players = new HashSet<>();

	public FieryTailGadget() {
		super("fierytail", "Огненный хвост", 30000L, 259, "§7Призрачный гонщик жив!");

		if (!ForineGadgets.isApi()) {
			Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
		}
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		this.players.add(player);
		// A repeat activation within the delay does not extend the effect: the set ignores the
		// duplicate, and the first scheduled removal still takes the player out.
		Sched.delay(() -> this.players.remove(player), 200L);
		return true;
	}

	@EventHandler
	public void onBlockFade(BlockFadeEvent e) {
		if (this.fires.contains(e.getBlock())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onFireSpread(BlockSpreadEvent e) {
		if (this.fires.contains(e.getSource())) {
			e.setCancelled(true);
		}
	}

	private void fireBlock(Player player, Block block) {
		// The false argument skips physics updates when the fire is placed.
		block.setType(Material.FIRE, false);
		this.fires.add(block);

		Sched.delay(() -> {
			block.setType(Material.AIR, false);
			this.fires.remove(block);

			// Relight if the player is still standing in the same block
			if (this.players.contains(player) && player.getLocation().getBlock().equals(block)) {
				this.fireBlock(player, block);
			}
		}, 100L);
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		if (this.players.contains(e.getPlayer())) {
			Block block = e.getPlayer().getLocation().getBlock();

			// The feet block must be air and the block below solid, so the fire never replaces an
			// existing block.
			if (block.getType() == Material.AIR && block.getRelative(BlockFace.DOWN).getType().isSolid()) {
				this.fireBlock(e.getPlayer(), block);
			}
		}
	}

	@Override
	public String getPermission() {
		return "forine.lord";
	}

}
