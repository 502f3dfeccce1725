/** Stand-in for NMS v1_9_R2: kinds of path cells, each with a default cost (negative = avoided). */
package net.minecraft.server.v1_9_R2;

public enum PathType {
    WATER(8.0F);

    final float defaultCost;

    PathType(float defaultCost) {
        this.defaultCost = defaultCost;
    }
}
