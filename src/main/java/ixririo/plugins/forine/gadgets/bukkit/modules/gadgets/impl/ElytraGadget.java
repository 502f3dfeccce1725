/*
 * Gives a player a temporary elytra flight: activation puts an elytra in the chest slot, lifts the
 * player 250 blocks and registers a listener for that player alone. The listener puts the earlier
 * chestplate back once the player is on the ground or quits, and then unregisters itself, so each
 * successful activation leaves behind one short-lived listener.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class ElytraGadget extends Gadget {

	public ElytraGadget() {
		super("elytra", "Полёт", 60000L, 443, "§7Элитра в хабе!", "§7Не забудь нажать пробел!");
	}

	@Override
	protected boolean doActivate(@NonNull Player player) {
		// The earlier chestplate is kept here so both listener handlers can restore it; it is null
		// when the chest slot was empty.
		ItemStack plate = player.getInventory().getChestplate();

		// A second activation is refused while an elytra is worn, because the saved plate would
		// then be the elytra itself and the real chestplate could not be restored.
		if (plate != null && plate.getType() == Material.ELYTRA) {
			// The inventory resync is delayed by 3, the same refresh the successful path schedules
			// below.
			Sched.delay(player::updateInventory, 3L);

			player.sendMessage("§cНа вас уже есть элитра, спуститесь на землю");

			return false;
		}

		player.getInventory().setChestplate(new ItemStack(Material.ELYTRA));

		player.teleport(player.getLocation().add(0D, 250D, 0D));

		Listener listener = new Listener() {

			@EventHandler
			public void onPlayerMove(PlayerMoveEvent e) {
				// The handler sees every player's move, so it checks both the owner and ground
				// contact before restoring the plate.
				if (e.getPlayer() == player && player.isOnGround()) {
					player.getInventory().setChestplate(plate);
					HandlerList.unregisterAll(this);
					player.sendMessage("§eПолёт окончен!");
				}
			}

			@EventHandler
			public void onPlayerQuit(PlayerQuitEvent e) {
				if (e.getPlayer() == player) {
					player.getInventory().setChestplate(plate);
					HandlerList.unregisterAll(this);
				}
			}

		};

		Bukkit.getPluginManager().registerEvents(listener, ForineGadgets.getInstance());

		Sched.delay(player::updateInventory, 3L);

		return true;
	}

}
