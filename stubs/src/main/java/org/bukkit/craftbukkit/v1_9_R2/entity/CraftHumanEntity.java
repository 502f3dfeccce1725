// Part of the stand-in server: a human (the player's base): inventory, open window, cursor, op and permissions.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftEntityEquipment;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftInventoryView;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import net.minecraft.server.v1_9_R2.EntityHuman;

/**
 * The open window starts as (and returns to) the player's own CRAFTING view. Opening another inventory
 * over a non-crafting window closes that one first (InventoryCloseEvent). Permissions: an explicitly set
 * value wins; otherwise an op has every permission and anyone else none.
 */
public class CraftHumanEntity extends CraftLivingEntity implements HumanEntity {

    private final CraftInventoryPlayer inventory;
    private final EntityEquipment equipment;
    private final Map<String, Boolean> permissions = new LinkedHashMap<>();
    private InventoryView view;
    private ItemStack cursor;
    private boolean op;

    public CraftHumanEntity(CraftServer server, EntityHuman entity) {
        super(server, entity);
        inventory = new CraftInventoryPlayer(this);
        equipment = new CraftEntityEquipment(this, inventory);
        view = CraftInventoryView.crafting(this);
    }

    @Override
    public EntityHuman getHandle() {
        return (EntityHuman) entity;
    }

    @Override
    public String getName() {
        return getHandle().getName();
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public EntityEquipment getEquipment() {
        return equipment;
    }

    @Override
    @Deprecated
    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    // ---- windows

    /** Opens the inventory over the player's own (closing an open non-crafting window first). */
    @Override
    public InventoryView openInventory(Inventory inv) {
        if (view.getType() != InventoryType.CRAFTING) {
            closeInventory();
        }
        view = new CraftInventoryView(this, inv, inventory);
        if (inv instanceof CraftInventory) {
            ((CraftInventory) inv).onOpen(this);
        }
        return view;
    }

    @Override
    public InventoryView getOpenInventory() {
        return view;
    }

    /**
     * Closes the open window: back to the crafting view first (so a listener may open another), then
     * InventoryCloseEvent; an item on the cursor goes back into the inventory.
     */
    @Override
    public void closeInventory() {
        InventoryView old = view;
        view = CraftInventoryView.crafting(this);
        if (old.getTopInventory() instanceof CraftInventory) {
            ((CraftInventory) old.getTopInventory()).onClose(this);
        }
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(old));
        if (cursor != null) {
            inventory.addItem(cursor);
            cursor = null;
        }
    }

    /** Stand-in extras: the item held on the cursor (null for none). */
    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item == null || item.getType() == org.bukkit.Material.AIR ? null : item;
    }

    // ---- op and permissions

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void setOp(boolean value) {
        op = value;
    }

    @Override
    public boolean hasPermission(String name) {
        Boolean value = permissions.get(name.toLowerCase());
        return value != null ? value : op;
    }

    /** Stand-in extras: explicit permission values (the attachment). */
    public void setPermission(String name, boolean value) {
        permissions.put(name.toLowerCase(), value);
    }

    public void unsetPermission(String name) {
        permissions.remove(name.toLowerCase());
    }
}
