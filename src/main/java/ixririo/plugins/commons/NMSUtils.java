package ixririo.plugins.commons;

import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

import net.minecraft.server.v1_9_R2.Packet;

/**
 * Reaching into the server's own (NMS) objects.
 */
public final class NMSUtils {

	private NMSUtils() {}

	/**
	 * The server's entity behind a Bukkit entity (CraftBukkit's field {@code entity}).
	 */
	public static Object getNMSEntity(Entity entity) throws NoSuchFieldException, IllegalAccessException {
		return ReflectionUtils.getField(entity, "entity");
	}

	/**
	 * Sends a server packet ({@code net.minecraft.server.v1_9_R2.Packet}) to the player.
	 */
	public static void sendPacket(Player player, Object packet) {
		((CraftPlayer) player).getHandle().playerConnection.sendPacket((Packet<?>) packet);
	}

}
