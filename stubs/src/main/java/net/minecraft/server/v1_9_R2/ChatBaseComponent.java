/** Stand-in for NMS v1_9_R2: base of chat components. */
package net.minecraft.server.v1_9_R2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ChatBaseComponent implements IChatBaseComponent {

    protected List<IChatBaseComponent> a = new ArrayList<>();
    private ChatModifier b;

    public IChatBaseComponent addSibling(IChatBaseComponent sibling) {
        a.add(sibling);
        return this;
    }

    public IChatBaseComponent setChatModifier(ChatModifier modifier) {
        b = modifier;
        return this;
    }

    @Override
    public String toLine() {
        StringBuilder sb = new StringBuilder(getText());
        ChatClickable click = b == null ? null : b.getChatClickable();
        // Appends the click command in braces, which the real component does not put into its
        // text.
        if (click != null) sb.append('{').append(click.getValue()).append('}');
        for (IChatBaseComponent s : a) sb.append(s.toLine());
        return sb.toString();
    }

    @Override
    public Iterator<IChatBaseComponent> iterator() {
        List<IChatBaseComponent> all = new ArrayList<>();
        all.add(this);
        all.addAll(a);
        return all.iterator();
    }

    @Override
    public String toString() {
        return toLine();
    }
}
