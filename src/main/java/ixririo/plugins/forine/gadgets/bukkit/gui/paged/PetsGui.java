/*
 * Shows every PetType in a paged menu as spawn eggs whose EntityTag picks the mob, and lets the
 * player choose or remove a pet. drawObject locks a pet behind its permission or, when it has
 * none, behind ownership, and otherwise builds the egg with getPetIcon. A click on any unlocked
 * pet, including the current one, stores it in PlayerGadgets, sets it through PetManager, saves
 * via GadgetsDatabase and calls draw().
 */
package ixririo.plugins.forine.gadgets.bukkit.gui.paged;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_9_R2.EntityTypes;
import net.minecraft.server.v1_9_R2.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.LeveledObjects;
import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.gui.PagedGui;
import ixririo.plugins.forine.gadgets.bukkit.modules.pets.PetManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.pets.PetType;
import ixririo.plugins.forine.gadgets.bukkit.utils.ForineRank;

public class PetsGui extends PagedGui<PetType> {

	private static final List<PetType> ALL = new ArrayList<>(Arrays.asList(PetType.values()));

	static {
		// The arguments are swapped, so pets end up in the reverse of ForineRank.compare's order
		// for their perm strings; this runs once when the class loads.
		ALL.sort((a, b) -> ForineRank.compare(b.perm, a.perm));
	}

	public PetsGui(Player player, PlayerGadgets data) {
		super(player, "Питомцы", 6, data);
	}

	private ItemStack getPetIcon(PetType pet, String entityId) {
		ItemStack icon = ItemUtils.getItem(Material.MONSTER_EGG, "§e" + pet.name);

		// Edits an NMS copy and returns a CraftItemStack mirror of that copy, so the NBT written
		// below is kept in the returned stack.
		net.minecraft.server.v1_9_R2.ItemStack nms = CraftItemStack.asNMSCopy(icon);
		NBTTagCompound tag = nms.getTag();

		// A fresh stack may have no tag yet, so one is created and attached before EntityTag is
		// set on it.
		if (tag == null)
			nms.setTag(tag = new NBTTagCompound());

		NBTTagCompound entityTag = new NBTTagCompound();

		entityTag.setString("id", entityId);
		tag.set("EntityTag", entityTag);

		return CraftItemStack.asCraftMirror(nms);
	}

	@Override
	protected void drawObject(PetType pet, int slot) {
		String perm = pet.perm;

		if (perm != null) {
			if (!player.hasPermission(perm)) {
				add(ItemUtils.getItem(Material.INK_SACK, 8, "§cНедоступно", "§7Вам необходим статус §f" + ForineRank.byPermission(perm).name + " §7или выше"), slot);

				return;
			}
		} else {
			if (!data.getPets().contains(pet)) {
				int level = LeveledObjects.getRequiredLevel(pet);
				String reason;
				if (level > -1) {
					reason = "§7Вам необходим §f" + level + " уровень";
				} else {
					reason = "§7Выпадает из " + ForineGadgets.getDropCase(pet) + " сундука удачи";
				}
				add(ItemUtils.getItem(Material.INK_SACK, 8, "§cНедоступно", reason), slot);

				return;
			}
		}

		EntityType type = null;

		// Takes the first Bukkit EntityType whose entity class is exactly pet.entityClass; with no
		// match, entityId falls back to "Unknown".
		for (EntityType t : EntityType.values()) {
			if (t.getEntityClass() == pet.entityClass) {
				type = t;

				break;
			}
		}

		String entityId = (type != null) ? EntityTypes.getName(EntityTypes.a(type.getTypeId()))
			: "Unknown";

		ItemStack icon = getPetIcon(pet, entityId);

		if (data.getPet() == pet) {
			icon.addUnsafeEnchantment(Enchantment.LUCK, 1);

			icon = ItemUtils.addLore(icon, "", "§fВыбран");
		} else {
			icon = ItemUtils.addLore(icon, "", "§aКликните, чтобы выбрать");
		}
		// Unlike the morph menu, the current pet keeps a click action, which sets the same pet
		// again.
		add(icon, slot, e -> {
			data.setPet(pet);
			PetManager.setPet(player, pet);
			GadgetsDatabase.saveGadgets(data);
			draw();
		});
	}

	@Override
	protected void drawLowerButtons() {
		add(ItemUtils.getItem(Material.BLAZE_POWDER, "§eУбрать питомца"), toSlot(4, height - 1), e -> {
			data.setPet(null);
			PetManager.removePlayer(player);
			GadgetsDatabase.saveGadgets(data);
			draw();
		});
	}

	@Override
	protected List<PetType> getAll() {
		return ALL;
	}

}
