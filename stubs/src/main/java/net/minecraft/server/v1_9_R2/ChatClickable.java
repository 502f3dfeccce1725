/** Stand-in for NMS v1_9_R2: what clicking a chat component does. */
package net.minecraft.server.v1_9_R2;

public class ChatClickable {

    public enum EnumClickAction {
        OPEN_URL, OPEN_FILE, RUN_COMMAND, SUGGEST_COMMAND, CHANGE_PAGE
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
