/** Stand-in for NMS v1_9_R2: an item type by legacy id. */
package net.minecraft.server.v1_9_R2;

public class Item {

    private static final Item[] BY_ID = new Item[32000];

    private final int id;

    protected Item(int id) {
        this.id = id;
    }

    public static synchronized Item getById(int id) {
        if (id < 0 || id >= BY_ID.length) return null;
        // Any id in range gets a new item here; the real registry gives null for unused ids.
        if (BY_ID[id] == null) BY_ID[id] = new Item(id);
        return BY_ID[id];
    }

    public static int getId(Item item) {
        return item == null ? 0 : item.id;
    }

    @Override
    public String toString() {
        return "Item{" + id + "}";
    }
}
