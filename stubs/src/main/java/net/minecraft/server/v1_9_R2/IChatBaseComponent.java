/** Stand-in for NMS v1_9_R2: a chat component (text, style, siblings). */
package net.minecraft.server.v1_9_R2;

import java.util.List;

public interface IChatBaseComponent extends Iterable<IChatBaseComponent> {

    IChatBaseComponent setChatModifier(ChatModifier modifier);

    ChatModifier getChatModifier();

    IChatBaseComponent addSibling(IChatBaseComponent sibling);

    IChatBaseComponent a(String text);

    List<IChatBaseComponent> getSiblings();

    /** This component's own text, without siblings. */
    String getText();

    /** Own text and siblings' text, plain. */
    String toPlainText();

    /** Stand-in: one printed line; a clickable part shows as {@code text{/command}}. */
    String toLine();
}
