/*
 * Provides the abstract base for gadgets. It builds each gadget's icon item once, tracks
 * per-player cooldowns in memory and runs activation. activate checks the cooldown, hands the work
 * to a subclass's doActivate, and only on success stamps the cooldown in memory and in the
 * player's stored gadget record. putCooldown lets earlier use times be put back into memory, and a
 * repeating task set up in the constructor drops expired entries.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.NonNull;

import net.minecraft.server.v1_9_R2.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemStack;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.Utils;
import ixririo.plugins.forine.gadgets.bukkit.IHasIcon;
import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.AportGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.AstroGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.CatsGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.ChickenGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.SheepGadget;

public abstract class Gadget implements Listener, IHasIcon {

	/**
	 * Maps each player to the millisecond timestamp of their last use. An entry counts as active
	 * while time + cooldown is still ahead of the current clock.
	 */
	private final Map<Player, Long> cooldowns = new HashMap<>();

	@Getter
	protected final String id, name;

	/**
	 * Measured in milliseconds, since it is added directly to currentTimeMillis values; a value of
	 * 30000 means thirty seconds.
	 */
	protected final long cooldown;

	/**
	 * Built once in the constructor; callers only ever get clones of it.
	 */
	protected ItemStack icon;

	/**
	 * Same as the full constructor with item data 0.
	 */
	public Gadget(@NonNull String id, @NonNull String name, long cooldown, int itemId, String ... lore) {
		this(id, name, cooldown, itemId, 0, lore);
	}

	/**
	 * Works on an NMS copy, so the passed item is left unchanged. It creates the tag compound when
	 * the copy has none, then replaces any existing EntityTag with a fresh one that holds only the
	 * given id. It returns a Bukkit mirror of that copy.
	 */
	private static ItemStack assignType(ItemStack item, String type) {
		net.minecraft.server.v1_9_R2.ItemStack nms = CraftItemStack.asNMSCopy(item);
		NBTTagCompound tag = nms.getTag();
		if (tag == null) {
			nms.setTag(tag = new NBTTagCompound());
		}
		NBTTagCompound entityTag = new NBTTagCompound();
		entityTag.setString("id", type);
		tag.set("EntityTag", entityTag);

		return CraftItemStack.asCraftMirror(nms);
	}

	/**
	 * Material.getMaterial looks up the legacy numeric id, and the name gets a colour-code prefix.
	 * The constructor also schedules a repeating task with interval 1200 that clears expired
	 * cooldowns, so each instance keeps its own task running.
	 */
	public Gadget(@NonNull String id, @NonNull String name, long cooldown, int itemId, int itemData, String ... lore) {
		this.id = id;
		this.name = name;
		this.cooldown = cooldown;

		// The comparisons use exact classes, so a subclass of one of these gadgets falls through
		// to the plain icon.
		if (getClass() == AportGadget.class) {
			icon = ItemUtils.assignTexture(ItemUtils.getItem(
					Material.getMaterial(itemId), itemData, "\u00a7e" + name, lore
					),
					"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTA1NzUyMTFiMWM1NDc0OWUxZDNmMDU5Y2Y3YjdmYjcxNGRhYTUzYTU1OTdhZjYzZTYzMjI4MmNjNzk4MzUifX19");
		} else {
			icon = ItemUtils.getItem(Material.getMaterial(itemId), itemData, "\u00a7e" + name, lore);
			if (getClass() == SheepGadget.class) {
				icon = assignType(icon, "Sheep");
			} else if (getClass() == AstroGadget.class) {
				icon = assignType(icon, "Villager");
			} else if (getClass() == CatsGadget.class) {
				icon = assignType(icon, "Ozelot");
			} else if (getClass() == ChickenGadget.class) {
				icon = assignType(icon, "Chicken");
			}
		}
		// чистим мапу кулдаунов
		Sched.repeat(() -> cooldowns.values().removeIf(time -> time + cooldown < System.currentTimeMillis()), 1200L);
	}

	public ItemStack getIcon() {
		return icon.clone();
	}

	@Override
	public ItemStack getIcon(Player player) {
		return getIcon();
	}

	/**
	 * Stores the given time only if its cooldown is still running. With a cooldown of 60000, a
	 * time 20 s ago is stored and one 90 s ago is ignored.
	 */
	public void putCooldown(@NonNull Player player, long time) {
		if (time + cooldown > System.currentTimeMillis()) {
			cooldowns.put(player, time);
		}
	}

	public boolean activate(@NonNull Player player, Entity target) {
		Long time = cooldowns.get(player);
		// Remaining seconds are truncated. With 2500 ms left the message says 2, and with 800 ms
		// left it says 0.
		if (time != null && time + cooldown >= System.currentTimeMillis()) {
			long sec = (time + cooldown - System.currentTimeMillis()) / 1000;
			player.sendMessage("§cГаджет можно будет использовать через " + Utils.numeralInCase(sec, "секунду", "секунды", "секунд"));
			return false;
		} else if (target == null ? doActivate(player) : doActivate(player, target)) {
			// Admins using the gadget with id paintball get no cooldown, either in memory or in
			// the database.
			boolean skip = player.hasPermission("forine.admin") && getId().equals("paintball");
			if (skip) {
				player.sendMessage("§eАдминам можно стрелять без кулдауна §6:3");
			} else {
				cooldowns.put(player, System.currentTimeMillis());
				// If no record is returned, the cooldown is kept only in memory.
				PlayerGadgets gadgets = GadgetsDatabase.getGadgets(player.getUniqueId(), player.getName());
				if (gadgets != null) {
					gadgets.getGadgets().put(this, System.currentTimeMillis());
					GadgetsDatabase.saveGadgets(gadgets);
				}
			}
			return true;
		} else {
			// A failed doActivate starts no cooldown.
			return false;
		}
	}

	public boolean activate(@NonNull Player player) {
		return activate(player, null);
	}

	/**
	 * Returns true when the gadget was actually used, which starts the cooldown.
	 */
	protected abstract boolean doActivate(@NonNull Player player);

	protected boolean doActivate(@NonNull Player player, @NonNull Entity target) {
		return doActivate(player);
	}

	/**
	 * No permission by default.
	 */
	public String getPermission() {
		return null;
	}

	@Override
	public String toString() {
		return getId();
	}

}
