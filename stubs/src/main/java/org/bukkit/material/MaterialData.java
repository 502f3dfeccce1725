// Stand-in for the Bukkit 1.9 API: a material with a data value (block particle data).
package org.bukkit.material;

import org.bukkit.Material;

/** A material together with its data value. */
public class MaterialData implements Cloneable {
    private final Material type;
    private byte data;

    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    @Deprecated
    public byte getData() {
        return data;
    }

    public Material getItemType() {
        return type;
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
