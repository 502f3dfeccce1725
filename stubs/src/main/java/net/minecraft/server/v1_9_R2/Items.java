/** Stand-in for NMS v1_9_R2: named item types. */
package net.minecraft.server.v1_9_R2;

public class Items {

    public static final Item SPLASH_POTION = Item.getById(438);
}
