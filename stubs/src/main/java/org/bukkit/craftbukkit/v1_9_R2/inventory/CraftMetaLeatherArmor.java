// Part of the stand-in server: the meta of leather armour (its colour).
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;

import net.minecraft.server.v1_9_R2.NBTTagCompound;

/** Leather armour's colour; unset means the default leather colour. */
public class CraftMetaLeatherArmor extends CraftMetaItem implements LeatherArmorMeta {
    /** The colour of undyed leather. */
    public static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(0xA06540);

    private Color color;

    public Color getColor() {
        return color == null ? DEFAULT_LEATHER_COLOR : color;
    }

    @Override
    public void setColor(Color color) {
        this.color = color == null || color.equals(DEFAULT_LEATHER_COLOR) ? null : color;
    }

    @Override
    protected void writeTo(NBTTagCompound tag) {
        if (color != null) {
            NBTTagCompound display = tag.getCompound("display");
            display.setInt("color", color.asRGB());
            tag.set("display", display);
        }
    }

    @Override
    protected void readFrom(NBTTagCompound tag) {
        NBTTagCompound display = tag.getCompound("display");
        if (display.hasKey("color")) {
            setColor(Color.fromRGB(display.getInt("color") & 0xFFFFFF));
            display.remove("color");
        }
    }

    @Override
    public CraftMetaLeatherArmor clone() {
        return (CraftMetaLeatherArmor) super.clone();
    }
}
