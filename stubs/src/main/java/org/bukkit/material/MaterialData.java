// Stand-in for the Bukkit 1.9 API: a material with a data value (block particle data).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/** A material together with its data value. */
public class MaterialData implements Cloneable {
    private final Material type;
    private byte data;

    public MaterialData(Material type) {
        this(type, (byte) 0);
    }

    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    @Deprecated
    public byte getData() {
        return data;
    }

    @Deprecated
    public void setData(byte data) {
        this.data = data;
    }

    public Material getItemType() {
        return type;
    }

    /** A stack of this material and data. */
    public ItemStack toItemStack(int amount) {
        return new ItemStack(type, amount, data);
    }

    @Override
    public String toString() {
        return getItemType() + "(" + getData() + ")";
    }

    @Override
    public int hashCode() {
        return getItemType().hashCode() * 31 + data;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MaterialData)) {
            return false;
        }
        MaterialData md = (MaterialData) obj;
        return md.getItemType() == getItemType() && md.getData() == getData();
    }

    @Override
    public MaterialData clone() {
        try {
            return (MaterialData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
}
