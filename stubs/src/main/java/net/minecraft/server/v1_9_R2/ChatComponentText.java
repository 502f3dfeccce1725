/** Stand-in for NMS v1_9_R2: a plain text chat component. */
package net.minecraft.server.v1_9_R2;

public class ChatComponentText extends ChatBaseComponent {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
