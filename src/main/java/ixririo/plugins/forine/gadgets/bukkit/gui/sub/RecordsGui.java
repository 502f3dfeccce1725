/*
 * Shows a three-row music menu listing each RecordType. Clicking an owned record starts it for the
 * player through MusicManager, and the stop button ends it. draw places the records via drawRecord
 * and adds the control buttons. Every click handler calls draw again, so the "playing" highlight
 * follows MusicManager's current state rather than stored data.
 */
package ixririo.plugins.forine.gadgets.bukkit.gui.sub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.LeveledObjects;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.gui.GadgetsDataGui;
import ixririo.plugins.forine.gadgets.bukkit.gui.MainGadgetsGui;
import ixririo.plugins.forine.gadgets.bukkit.modules.music.MusicManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.music.RecordType;

public class RecordsGui extends GadgetsDataGui {

    private static final List<RecordType> ALL = new ArrayList<>(Arrays.asList(RecordType.values()));

    public RecordsGui(Player player, PlayerGadgets data) {
        super(player, "Музыка", 3, data);
    }

    /**
     * Locked records show why they are locked. A getRequiredLevel result above -1 is a level
     * requirement, so 5 gives the text for level 5. Any other result falls back to the lucky-chest
     * drop text.
     */
    private void drawRecord(int slot, int index) {
        RecordType record = ALL.get(index);

        if (!data.getRecords().contains(record)) {
            int level = LeveledObjects.getRequiredLevel(record);
            String reason = level > -1 ? "§7Вам необходим §f" + level + " уровень" :
                    "§7Выпадает из классического сундука удачи";
            add(ItemUtils.getItem(Material.INK_SACK, 8, "§cНедоступно", reason), slot);
        } else {
            ItemStack item = ItemUtils.getItem(Material.getMaterial(record.id), "§e" + record.name);

            // Compares against the record MusicManager reports as playing for this player, so
            // nothing is highlighted when no record is playing.
            if (MusicManager.getPlaying(player) == record) {
                item.addUnsafeEnchantment(Enchantment.LUCK, 1);
                item = ItemUtils.addLore(item, "", "§fИграет");
                add(item, slot);
            } else {
                item = ItemUtils.addLore(item, "", "§aНажмите, чтобы включить эту музыку");

                add(item, slot, e -> {
                    MusicManager.place(player, record);
                    draw();
                });
            }
        }
    }

    @Override
    protected void draw() {
        int recordIndex = 0;

        // Stops when every record is drawn or slot reaches 18. After slot 7 it jumps to toSlot(1,
        // 1) before the increment, to start the next row.
        for (int slot = 1; slot < 18 && recordIndex < ALL.size(); ++slot) {
            drawRecord(slot, recordIndex++);

            if (slot == 7) {
                slot = toSlot(1, 1);
            }
        }

        drawRemoveButton();
    }

    private void drawRemoveButton() {
        add(ItemUtils.getItem(Material.BLAZE_POWDER, "§eВыключить музыку",
                "§7Выключить включенную музыку"), toSlot(5, 2), e -> {
            MusicManager.removePlayer(player);
            draw();
        });
        add(ItemUtils.getItem(Material.ARROW, "§eНазад"), toSlot(3, 2), e -> new MainGadgetsGui(player, data));
    }

}
