/** Stand-in for NMS v1_9_R2: a chat packet; type 0 chat, 1 system, 2 action bar. */
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutChat implements Packet<Object> {

    private final IChatBaseComponent component;
    private final byte type;

    public PacketPlayOutChat(IChatBaseComponent component) {
        this(component, (byte) 1);
    }

    public PacketPlayOutChat(IChatBaseComponent component, byte type) {
        this.component = component;
        this.type = type;
    }

    public IChatBaseComponent getComponent() {
        return component;
    }

    public byte getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PacketPlayOutChat type=" + type + " text=" + (component == null ? "" : component.toLine());
    }
}
