/** Stand-in for NMS v1_9_R2: named sounds (only those called). */
package net.minecraft.server.v1_9_R2;

public class SoundEffects {

    /** The witch throwing a potion. */
    public static final SoundEffect gT = new SoundEffect("entity.witch.throw");
}
