package ixririo.plugins.commons;

import org.bukkit.entity.Player;

import net.minecraft.server.v1_9_R2.ChatComponentText;
import net.minecraft.server.v1_9_R2.PacketPlayOutChat;

/**
 * The line of text above the hot bar.
 */
public final class ActionBar {

	private ActionBar() {}

	/**
	 * Shows {@code text} (colour codes allowed) in the player's action bar: a chat packet of type 2.
	 */
	public static void set(Player player, String text) {
		NMSUtils.sendPacket(player, new PacketPlayOutChat(new ChatComponentText(text), (byte) 2));
	}

}
