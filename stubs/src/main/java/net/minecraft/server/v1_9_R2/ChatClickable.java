/** Stand-in for NMS v1_9_R2: what clicking a chat component does. */
package net.minecraft.server.v1_9_R2;

public class ChatClickable {

    public enum EnumClickAction {
        RUN_COMMAND
    }

    private final EnumClickAction action;
    private final String value;

    public ChatClickable(EnumClickAction action, String value) {
        this.action = action;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
