/** Stand-in for NMS v1_9_R2: sound categories. */
package net.minecraft.server.v1_9_R2;

public enum SoundCategory {
    NEUTRAL
}
