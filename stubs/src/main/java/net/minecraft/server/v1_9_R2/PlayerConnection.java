/** Stand-in for NMS v1_9_R2: a player's connection; packets go to the stand-in's printer. */
package net.minecraft.server.v1_9_R2;

import java.util.function.Consumer;

public class PlayerConnection {

    /** Installed by CraftPlayer: prints what the player would see. Packets are dropped while null. */
    public Consumer<Packet<?>> handler;

    public void sendPacket(Packet<?> packet) {
        if (handler != null) handler.accept(packet);
    }
}
