// Part of the stand-in server: an item's meta (name, lore, enchantments, other NBT kept as is).
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

import net.minecraft.server.v1_9_R2.NBTTagCompound;
import net.minecraft.server.v1_9_R2.NBTTagList;
import net.minecraft.server.v1_9_R2.NBTTagString;

/**
 * The plain meta. Besides name, lore and enchantments it keeps every other NBT entry of the item
 * ({@link #unhandled}, e.g. EntityTag or BlockEntityTag) so a round trip through
 * {@link CraftItemStack#asNMSCopy} and {@link CraftItemStack#asCraftMirror} loses nothing.
 * Equality is by the NBT form ({@link #toTag()}) and the meta kind.
 */
public class CraftMetaItem implements ItemMeta, Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
    /** NBT entries no field here stands for; null when there are none. */
    private NBTTagCompound unhandled;
    /** Mojangson text given to modifyItemStack that could not be parsed; kept as is (or null). */
    private String unparsedNbt;

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<String>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<String>(lore);
    }

    @Override
    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) {
            return false;
        }
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    /** Stand-in: the NBT entries no field stands for (a live compound; null when none). */
    public NBTTagCompound getUnhandledTag() {
        return unhandled;
    }

    /** Stand-in: Mojangson text that could not be parsed, or null. */
    public String getUnparsedNbt() {
        return unparsedNbt;
    }

    /** Stand-in: keeps Mojangson text that could not be parsed. */
    public void setUnparsedNbt(String text) {
        unparsedNbt = text;
    }

    /** The item's NBT tag as Minecraft would store it, or null when there is nothing to store. */
    public NBTTagCompound toTag() {
        NBTTagCompound tag = unhandled == null ? new NBTTagCompound() : unhandled.clone();
        writeTo(tag);
        NBTTagCompound display = tag.getCompound("display");
        if (displayName != null) {
            display.setString("Name", displayName);
        }
        if (lore != null) {
            NBTTagList list = new NBTTagList();
            for (String line : lore) {
                list.add(new NBTTagString(line));
            }
            display.set("Lore", list);
        }
        if (!display.isEmpty()) {
            tag.set("display", display);
        }
        if (!enchants.isEmpty()) {
            NBTTagList list = new NBTTagList();
            for (Map.Entry<Enchantment, Integer> e : enchants.entrySet()) {
                NBTTagCompound one = new NBTTagCompound();
                one.setShort("id", (short) e.getKey().getId());
                one.setShort("lvl", (short) (int) e.getValue());
                list.add(one);
            }
            tag.set("ench", list);
        }
        return tag.isEmpty() ? null : tag;
    }

    /** Takes name, lore, enchantments (and what the meta kind knows) from the tag; keeps the rest. */
    public void applyTag(NBTTagCompound source) {
        if (source == null) {
            return;
        }
        NBTTagCompound tag = source.clone();
        if (tag.hasKey("display")) {
            NBTTagCompound display = tag.getCompound("display");
            if (display.hasKey("Name")) {
                displayName = display.getString("Name");
                display.remove("Name");
            }
            if (display.hasKey("Lore")) {
                NBTTagList list = display.getList("Lore", 8);
                List<String> lines = new ArrayList<String>();
                for (int i = 0; i < list.size(); i++) {
                    lines.add(list.getString(i));
                }
                setLore(lines);
                display.remove("Lore");
            }
        }
        if (tag.hasKey("ench")) {
            NBTTagList list = tag.getList("ench", 10);
            for (int i = 0; i < list.size(); i++) {
                Enchantment ench = Enchantment.getById(list.get(i).getShort("id"));
                if (ench != null) {
                    enchants.put(ench, (int) list.get(i).getShort("lvl"));
                }
            }
            tag.remove("ench");
        }
        readFrom(tag);
        if (tag.hasKey("display") && tag.getCompound("display").isEmpty()) {
            tag.remove("display");
        }
        unhandled = tag.isEmpty() ? null : tag;
    }

    /** For meta kinds: write their own entries into the tag. */
    protected void writeTo(NBTTagCompound tag) {
    }

    /** For meta kinds: read their own entries and remove them from the tag. */
    protected void readFrom(NBTTagCompound tag) {
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem copy = (CraftMetaItem) super.clone();
            copy.lore = lore == null ? null : new ArrayList<String>(lore);
            copy.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
            copy.unhandled = unhandled == null ? null : unhandled.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        CraftMetaItem other = (CraftMetaItem) o;
        NBTTagCompound a = toTag();
        NBTTagCompound b = other.toTag();
        return (a == null ? b == null : a.equals(b))
                && (unparsedNbt == null ? other.unparsedNbt == null : unparsedNbt.equals(other.unparsedNbt));
    }

    @Override
    public int hashCode() {
        NBTTagCompound tag = toTag();
        return getClass().hashCode() * 31 + (tag == null ? 0 : tag.hashCode())
                + (unparsedNbt == null ? 0 : unparsedNbt.hashCode());
    }

    @Override
    public String toString() {
        NBTTagCompound tag = toTag();
        return getClass().getSimpleName() + (tag == null ? "{}" : tag.toString())
                + (unparsedNbt == null ? "" : " nbt " + unparsedNbt);
    }
}
