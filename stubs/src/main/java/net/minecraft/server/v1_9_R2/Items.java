/** Stand-in for NMS v1_9_R2: named item types. */
package net.minecraft.server.v1_9_R2;

public class Items {

    public static final Item ARROW = Item.getById(262);
    public static final Item ENDER_PEARL = Item.getById(368);
    public static final Item POTION = Item.getById(373);
    public static final Item SPLASH_POTION = Item.getById(438);
}
