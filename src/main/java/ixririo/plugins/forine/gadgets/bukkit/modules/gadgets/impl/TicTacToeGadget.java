/*
 * Runs invitations to a two-player noughts-and-crosses game. Clicking a player with the gadget
 * records an invite and sends the target clickable accept and decline buttons. The command
 * executor checks that invite, then either starts a TicSession for both players or drops the
 * invite. The invites map holds pending invites keyed by inviter, and the playing map points both
 * participants at one shared session. When a player quits, every invite from or to them is
 * cancelled with a notice, and their session is ended through endQuit.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lombok.NonNull;

import net.minecraft.server.v1_9_R2.ChatClickable;
import net.minecraft.server.v1_9_R2.ChatComponentText;
import net.minecraft.server.v1_9_R2.ChatModifier;
import net.minecraft.server.v1_9_R2.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerQuitEvent;

import ixririo.plugins.commons.ActionBar;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.tictactoe.TicSession;

public class TicTacToeGadget extends Gadget {

	/**
	 * Keyed by inviter, so an inviter has at most one pending invite, and a new click replaces it;
	 * several inviters may target the same player.
	 */
	private final Map<Player, Player> invites = new HashMap<>();
	/**
	 * Both participants map to the same session instance, and the session's onEnd removes both
	 * entries.
	 */
	private final Map<Player, TicSession> playing = new HashMap<>();
	
	/**
	 * Prefix for every message in this gadget; the § codes are chat colour codes.
	 */
	public static final String P = "§7[X/O] ";
	
	public TicTacToeGadget() {
		super("tictactoe", "Крестики-нолики", 1000L, 35, 14, "§7Поиграй с другими!");
		// The quit listener and command executor are set up only when isApi is false, so otherwise
		// none of the invite cleanup below runs.
		if(!ForineGadgets.isApi()) {
			Bukkit.getPluginManager().registerEvents(this, ForineGadgets.getInstance());
			ForineGadgets.getInstance().getCommand("tictactoe").setExecutor((sender, command, label, args) -> {
				// Expects an action word and then the inviter's name, as in "accept Steve", which
				// is what the buttons built in doActivate send; any other argument count is
				// ignored silently.
				if(sender instanceof Player && args.length == 2) {
					Player player = (Player) sender;
					String name = args[1];
					Player inviter = Bukkit.getPlayer(name);
					if(inviter == null || !inviter.isOnline()) {
						player.sendMessage(P + "§cЭтот игрок вышел");
						return true;
					}
					// The sender must be the player the named inviter currently invites, so a
					// button from an invite that has since been replaced fails here.
					Player invited = invites.get(inviter);
					if(!player.equals(invited)) {
						player.sendMessage(P + "§cЭтот игрок вас не приглашал");
						return true;
					}
					// Any other action word falls through and leaves the invite in place.
					switch(args[0]) {
					case "accept":
						// Neither player may be in a game already, or a second session would take
						// over their entries. The invite stays pending.
						if(playing.containsKey(inviter) || playing.containsKey(player)) {
							player.sendMessage(P + "§cЭтот игрок сейчас сам играет");
							return true;
						}
						invites.remove(inviter);
						inviter.sendMessage(P + "§aИгрок " + player.getName() + " принял приглашение поиграть");
						// Anonymous subclass so that the end of the session clears both players'
						// playing entries.
						TicSession session = new TicSession(inviter, player) {
							@Override
							protected void onEnd() {
								playing.remove(inviter);
								playing.remove(player);
							}
						};
						playing.put(inviter, session);
						playing.put(player, session);
						break;
					case "decline":
						invites.remove(inviter);
						inviter.sendMessage(P + "§aИгрок " + player.getName() + " отклонил приглашение поиграть");
						break;
					}
				}
				return true;
			});
		}
	}
	
	@Override
	protected boolean doActivate(@NonNull Player player) {
		ActionBar.set(player, P + "§cКликните на игрока, чтобы предложить ему играть");
		return false;
	}
	
	@Override
	protected boolean doActivate(@NonNull Player player, @NonNull Entity target) {
		if(target instanceof Player) {
			Player invited = (Player) target;
			if(playing.containsKey(invited)) {
				player.sendMessage(P + "§cЭтот игрок сейчас сам играет");
				return false;
			}
			// Overwrites any earlier invite from this player.
			invites.put(player, invited);
			String name = player.getName();
			ActionBar.set(player, P + "§aПриглашение игроку " + invited.getName() + " отправлено");
			invited.sendMessage(P + "§eИгрок " + name + " приглашает вас поиграть в крестики-нолики");
			// Clickable accept/decline buttons that run the command for the invited player
			ChatComponentText spaces = new ChatComponentText("       ");
			ChatComponentText accept = new ChatComponentText("§a[ПРИНЯТЬ]");
			accept.setChatModifier(new ChatModifier().setChatClickable(
					new ChatClickable(ChatClickable.EnumClickAction.RUN_COMMAND, "/tictactoe accept " + name)));
			ChatComponentText between = new ChatComponentText("       ");
			ChatComponentText decline = new ChatComponentText("§c[ОТКЛОНИТЬ]");
			decline.setChatModifier(new ChatModifier().setChatClickable(
					new ChatClickable(ChatClickable.EnumClickAction.RUN_COMMAND, "/tictactoe decline " + name)));
			spaces.addSibling(accept);
			spaces.addSibling(between);
			spaces.addSibling(decline);
			((CraftPlayer) invited).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(spaces));
			return true;
		} else {
			player.sendMessage(P + "§cКликните на игрока, чтобы предложить ему играть");
			return false;
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		String name = e.getPlayer().getName();
		// Cancels the invite the quitting player sent, if any, and notifies its target.
		if(invites.containsKey(e.getPlayer())) {
			Player invited = invites.remove(e.getPlayer());
			invited.sendMessage(P + "§cПредложивший вам поиграть " + name + " вышел из хаба");
		}
		// Then cancels every invite aimed at the quitting player; iterator removal allows deleting
		// entries during the scan.
		Iterator<Player> i = invites.keySet().iterator();
		while(i.hasNext()) {
			Player inviter = i.next();
			if(invites.get(inviter).equals(e.getPlayer())) {
				inviter.sendMessage(P + "§c" + name + ", которому вы предложили поиграть вышел из хаба");
				i.remove();
			}
		}
		// A player in a game is passed to endQuit so the session knows who left.
		TicSession session = playing.get(e.getPlayer());
		if(session != null) {
			session.endQuit(e.getPlayer());
		}
	}
	
}
