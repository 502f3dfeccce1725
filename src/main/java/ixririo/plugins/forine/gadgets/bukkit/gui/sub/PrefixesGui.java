/*
 * Shows a three-row menu where a player picks the color of their prefix from the colors they own.
 * draw lays out up to fourteen color slots through drawColor, then adds the reset and back
 * buttons. Each click that changes the color writes the PlayerGadgets data, saves it through
 * GadgetsDatabase, fires ForinePrefixColorSetEvent and calls draw again so the highlight moves to
 * the new choice.
 */
package ixririo.plugins.forine.gadgets.bukkit.gui.sub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.PrefixColor;
import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.events.ForinePrefixColorSetEvent;
import ixririo.plugins.forine.gadgets.bukkit.gui.GadgetsDataGui;
import ixririo.plugins.forine.gadgets.bukkit.gui.MainGadgetsGui;

public class PrefixesGui extends GadgetsDataGui {

    /**
     * Enum order fixes which color goes to which slot: loop index n in draw shows ALL.get(n).
     */
    private static final List<PrefixColor> ALL = new ArrayList<>(Arrays.asList(PrefixColor.values()));

    public PrefixesGui(Player player, PlayerGadgets data) {
        super(player, "Цвета префикса", 3, data);
    }

    /**
     * index must be below ALL.size(), since ALL.get throws otherwise. A color missing from the
     * player's owned list gets a locked placeholder with no click action. The current color is
     * enchanted as a highlight and is not clickable, and any other owned color gets a click
     * handler.
     */
    private void drawColor(int slot, int index) {
        PrefixColor color = ALL.get(index);

        if (!data.getPrefixColors().contains(color.color)) {
            add(ItemUtils.getItem(Material.INK_SACK, 8, "§cНедоступно",
                    "§7Выпадает из классического сундука удачи"), slot);
        } else {
            ItemStack item = ItemUtils.getItem(Material.WOOL, color.dyeColor.getData(), "§e" + color.name);

            if (color.color.equals(data.getPrefixColor())) {
                item.addUnsafeEnchantment(Enchantment.LUCK, 1);
                item = ItemUtils.addLore(item, "", "§fВыбран");
                add(item, slot);
            } else {
                item = ItemUtils.addLore(item, "", "§aНажмите, чтобы выбрать цвет");

                // Saving comes before the event, and draw runs last so the menu reflects the
                // stored choice.
                add(item, slot, e -> {
                    data.setPrefixColor(color.color);
                    GadgetsDatabase.saveGadgets(data);
                    Bukkit.getPluginManager().callEvent(new ForinePrefixColorSetEvent(player, color.color));
                    draw();
                });
            }
        }
    }

    @Override
    protected void draw() {
        int loopIndex = 0;

        // Fills slots 1-7, then 10-16. Setting slot to 9 lets ++slot land on 10, so at most 14
        // colors are drawn.
        for (int slot = 1; slot < 18 && loopIndex < 14; ++slot) {
            drawColor(slot, loopIndex++);

            if (slot == 7) {
                slot = 9;
            }
        }

        drawRemoveButton();
    }

    private void drawRemoveButton() {
        add(ItemUtils.getItem(Material.BLAZE_POWDER, "§eСброс", "§7Установить стандартный цвет"), toSlot(5, 2), e -> {
            // A null color stands for the default, and the same null is passed in the event.
            data.setPrefixColor(null);
            GadgetsDatabase.saveGadgets(data);
            Bukkit.getPluginManager().callEvent(new ForinePrefixColorSetEvent(player, null));
            draw();
        });
        add(ItemUtils.getItem(Material.ARROW, "§eНазад"), toSlot(3, 2), e -> new MainGadgetsGui(player, data));
    }

}
