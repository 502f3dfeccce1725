/** Stand-in for NMS v1_9_R2: a sound, by its resource name. */
package net.minecraft.server.v1_9_R2;

public class SoundEffect {

    private final String name;

    public SoundEffect(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
