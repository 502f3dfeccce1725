/*
 * Sprays golden items from above the player's head: twenty drops spaced 10 apart, each a random
 * entry of TYPES.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import lombok.NonNull;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.ItemManager;

/**
 * Drops various golden items.
 */
public class GoldenShowerGadget extends Gadget {

    /**
     * Pool that Rand.element picks from; a material added here becomes droppable.
     */
    public static final Material[] TYPES = {
            Material.GOLD_SWORD, Material.GOLD_PICKAXE, Material.GOLD_SPADE, Material.GOLD_AXE, Material.GOLD_HELMET,
            Material.GOLD_CHESTPLATE, Material.GOLD_LEGGINGS, Material.GOLD_BOOTS, Material.GOLD_BARDING,
            Material.GOLD_INGOT, Material.GOLD_BLOCK, Material.GOLD_ORE
    };

    public GoldenShowerGadget() {
        super("goldenshower", "Золотой душ", 30_000L, 266, "§7Хочу золота!");
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        Sched.repeatTimes(() -> {
            Item item = player.getWorld().dropItemNaturally(player.getEyeLocation().add(0, 0.5, 0),
                    ItemUtils.getItem(Rand.element(TYPES), Rand.colorCodes(3, true) + "lol"));
            // A pickup delay of 10_000 keeps players from collecting the items, and ItemManager is
            // then handed the item with 60 for its removal.
            item.setPickupDelay(10_000);
            ItemManager.waitWhenOnGroundAndRemove(item, 60);
        }, null, 20, 10L);
        return true;
    }

}
