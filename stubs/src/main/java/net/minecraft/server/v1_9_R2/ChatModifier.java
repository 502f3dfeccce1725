/** Stand-in for NMS v1_9_R2: the style of a chat component; only the click action is kept. */
package net.minecraft.server.v1_9_R2;

public class ChatModifier {

    private ChatClickable clickable;

    public ChatModifier setChatClickable(ChatClickable clickable) {
        this.clickable = clickable;
        return this;
    }

    public ChatClickable getChatClickable() {
        return clickable;
    }
}
