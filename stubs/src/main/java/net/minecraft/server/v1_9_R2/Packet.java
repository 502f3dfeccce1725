/** Stand-in for NMS v1_9_R2: a packet sent to a player. */
package net.minecraft.server.v1_9_R2;

public interface Packet<T> {
}
