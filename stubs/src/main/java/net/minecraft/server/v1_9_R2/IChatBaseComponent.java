/** Stand-in for NMS v1_9_R2: a chat component (text, style, siblings). */
package net.minecraft.server.v1_9_R2;

public interface IChatBaseComponent extends Iterable<IChatBaseComponent> {

    /** This component's own text, without siblings. */
    String getText();

    /** Stand-in: one printed line; a clickable part shows as {@code text{/command}}. */
    String toLine();
}
