/** Stand-in for NMS v1_9_R2: an item stack (item, count, data, NBT tag). */
package net.minecraft.server.v1_9_R2;

public class ItemStack {

    private final Item item;
    public int count;
    private int data;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int count, int data) {
        this.item = item;
        this.count = count;
        this.data = data;
    }

    /** Stand-in: by legacy id. */
    public ItemStack(int id, int count, int data) {
        this(Item.getById(id), count, data);
    }

    /** Stand-in: the legacy id. */
    public int getId() {
        return Item.getId(item);
    }

    public int getData() {
        return data;
    }

    public boolean hasTag() {
        return tag != null;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return count + "x" + getId() + ":" + data + (tag != null ? " " + tag : "");
    }
}
