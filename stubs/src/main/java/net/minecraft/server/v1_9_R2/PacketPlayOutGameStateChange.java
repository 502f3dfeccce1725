/** Stand-in for NMS v1_9_R2: a game state change (reason 10 is the elder guardian scare). */
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutGameStateChange implements Packet<Object> {

    private final int reason;
    private final float value;

    public PacketPlayOutGameStateChange(int reason, float value) {
        this.reason = reason;
        this.value = value;
    }

    @Override
    public String toString() {
        return "PacketPlayOutGameStateChange reason=" + reason + " value=" + value;
    }
}
