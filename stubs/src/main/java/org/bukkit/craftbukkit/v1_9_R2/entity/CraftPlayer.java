// Part of the stand-in server: a player; what it would see is printed as "[<name>] ..." lines.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_9_R2.EntityPlayer;
import net.minecraft.server.v1_9_R2.Packet;
import net.minecraft.server.v1_9_R2.PacketPlayOutChat;

/**
 * Messages print as {@code [<name>] text}; chat packets of type 2 as {@code [<name> actionbar] text}, other
 * packets as {@code [<name> packet] <Packet> <fields>}. Sounds, effects and particles sent to this player
 * only are recorded in its world ("... for <name>"). Equal by UUID.
 */
public class CraftPlayer extends CraftHumanEntity implements Player {

    private final Set<UUID> hidden = new LinkedHashSet<>();
    private boolean online;
    private boolean sneaking;
    private int foodLevel = 20;

    public CraftPlayer(CraftServer server, EntityPlayer entity) {
        super(server, entity);
        entity.playerConnection.handler = this::printPacket;
    }

    /** The offline-mode UUID of a name, as a server without authentication gives it. */
    public static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public EntityPlayer getHandle() {
        return (EntityPlayer) entity;
    }

    public GameProfile getProfile() {
        return getHandle().getProfile();
    }

    private void print(String line) {
        if (server != null) {
            server.print(line);
        } else {
            System.out.println(line);
        }
    }

    private void printPacket(Packet<?> packet) {
        if (packet instanceof PacketPlayOutChat) {
            PacketPlayOutChat chat = (PacketPlayOutChat) packet;
            String text = chat.getComponent() == null ? "" : chat.getComponent().toLine();
            String prefix = chat.getType() == 2 ? "[" + getName() + " actionbar] " : "[" + getName() + "] ";
            for (String line : text.split("\n", -1)) {
                print(prefix + line);
            }
            return;
        }
        String text = String.valueOf(packet);
        if (text.startsWith(packet.getClass().getName() + "@")) {
            text = packet.getClass().getSimpleName();
        }
        print("[" + getName() + " packet] " + text);
    }

    // ---- online state

    @Override
    public boolean isOnline() {
        return online;
    }

    /** Stand-in: set by the join and quit console lines. */
    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public UUID getUniqueId() {
        return getHandle().getUniqueID();
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    // ---- messages

    @Override
    public void sendMessage(String message) {
        for (String line : String.valueOf(message).split("\n", -1)) {
            print("[" + getName() + "] " + line);
        }
    }

    // ---- moving

    @Override
    public boolean teleport(Location location) {
        return teleport(location, TeleportCause.PLUGIN);
    }

    /** PlayerTeleportEvent with the cause; the player goes to the event's target unless it was cancelled. */
    public boolean teleport(Location location, TeleportCause cause) {
        if (location == null || entity.dead) {
            return false;
        }
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), location.clone(), cause);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled() || event.getTo() == null) {
            return false;
        }
        Location to = event.getTo();
        if (to.getWorld() == null) {
            to.setWorld(getWorld());
        }
        boolean moved = super.teleport(to);
        // on the ground only if it stands on a solid block there (250 blocks up it is not)
        entity.onGround = false;
        entity.onGround = isOnGround();
        return moved;
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        sneaking = sneak;
    }

    // ---- health and food

    /** A player at 0 health is told so and comes back with full health where it stands. */
    @Override
    protected void died() {
        print("[" + getName() + "] You died!");
        getHandle().setHealth(getHandle().getMaxHealth());
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = Math.max(0, Math.min(20, value));
    }

    // ---- what only this player sees or hears (recorded)

    private void record(Location location, String text) {
        CraftWorld world = (CraftWorld) (location != null && location.getWorld() != null ? location.getWorld()
                : getWorld());
        if (world != null) {
            world.record(location != null ? location : getLocation(), text + " for " + getName());
        }
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        if (location == null || sound == null) {
            return;
        }
        record(location, "sound " + sound.name() + " volume " + volume + " pitch " + pitch);
    }

    @Override
    @Deprecated
    public void playEffect(Location loc, Effect effect, int data) {
        record(loc, "effect " + effect + " data " + data);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra, T data) {
        record(location, CraftWorld.particleText(particle, count, offsetX, offsetY, offsetZ, extra, data));
    }

    @Override
    public void updateInventory() {
    }

    // ---- seeing other players

    @Override
    public void hidePlayer(Player player) {
        if (player != null && player != this) {
            hidden.add(player.getUniqueId());
        }
    }

    @Override
    public void showPlayer(Player player) {
        if (player != null) {
            hidden.remove(player.getUniqueId());
        }
    }

    /** Stand-in extra: the UUIDs of the players this one can't see. */
    public List<UUID> getHiddenPlayers() {
        return new ArrayList<>(hidden);
    }

    // ---- Object

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CraftPlayer && ((CraftPlayer) obj).getUniqueId().equals(getUniqueId());
    }

    @Override
    public int hashCode() {
        return getUniqueId().hashCode();
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + getName() + "}";
    }

    /** No client moves it here, so the push the client would get is printed: {@code [<name> velocity] x, y, z}. */
    @Override
    public void setVelocity(org.bukkit.util.Vector velocity) {
        super.setVelocity(velocity);
        print("[" + getName() + " velocity] " + CraftWorld.num(velocity.getX()) + ", " + CraftWorld.num(velocity.getY())
                + ", " + CraftWorld.num(velocity.getZ()));
    }
}
