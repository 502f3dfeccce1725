// Stand-in for the Bukkit 1.9 API: a stack of items (type, amount, durability, meta).
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A stack of items: type, amount, durability (the data value for coloured blocks, dyes, skulls...)
 * and an optional {@link ItemMeta}. {@link #getItemMeta()} hands out a copy; changes take effect
 * through {@link #setItemMeta(ItemMeta)}. Enchantments are kept in the meta.
 */
public class ItemStack implements Cloneable {
    private Material type = Material.AIR;
    private int amount = 0;
    private short durability = 0;
    private ItemMeta meta;

    /** For subclasses that keep their state elsewhere. */
    protected ItemStack() {
    }

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    /** The largest stack of this type. */
    public int getMaxStackSize() {
        return getType().getMaxStackSize();
    }

    /** Whether a meta has been set (by {@link #setItemMeta} or an enchantment). */
    public boolean hasItemMeta() {
        return meta != null;
    }

    /**
     * A copy of this stack's meta, or a fresh meta for the type from the item factory when none is
     * set (null for AIR).
     */
    public ItemMeta getItemMeta() {
        return meta == null ? Bukkit.getItemFactory().getItemMeta(getType()) : meta.clone();
    }

    /** Stores a copy of the meta (null removes it). */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    /** Adds an enchantment at any level, on any item. */
    public void addUnsafeEnchantment(Enchantment ench, int level) {
        ItemMeta itemMeta = meta != null ? meta : Bukkit.getItemFactory().getItemMeta(getType());
        if (itemMeta == null) {
            return;
        }
        itemMeta.addEnchant(ench, level, true);
        meta = itemMeta;
    }

    /** Equal apart from the amount. */
    public boolean isSimilar(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (stack == this) {
            return true;
        }
        if (getType() != stack.getType() || getDurability() != stack.getDurability()
                || hasItemMeta() != stack.hasItemMeta()) {
            return false;
        }
        return !hasItemMeta() || getItemMeta().equals(stack.getItemMeta());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemStack)) {
            return false;
        }
        ItemStack stack = (ItemStack) obj;
        return getAmount() == stack.getAmount() && isSimilar(stack);
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 31 + getType().hashCode();
        hash = hash * 31 + getAmount();
        hash = hash * 31 + (getDurability() & 0xffff);
        hash = hash * 31 + (hasItemMeta() ? getItemMeta().hashCode() : 0);
        return hash;
    }

    /** A copy whose meta is a copy too. */
    @Override
    public ItemStack clone() {
        try {
            ItemStack itemStack = (ItemStack) super.clone();
            if (this.meta != null) {
                itemStack.meta = this.meta.clone();
            }
            return itemStack;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder toString = new StringBuilder("ItemStack{").append(getType().name()).append(" x ")
                .append(getAmount());
        if (getDurability() != 0) {
            toString.append(", data ").append(getDurability());
        }
        if (hasItemMeta()) {
            toString.append(", ").append(getItemMeta());
        }
        return toString.append('}').toString();
    }
}
