/*
 * Shows a five-row paged menu of suits, with one suit per column and one armor part per row, where
 * the player equips or removes individual parts. draw clamps the page field, fills nine columns
 * through drawSuit, clears columns without a suit and builds the bottom row of remove, back and
 * page buttons. Every change writes the player's suit data, sets the matching armor slot in the
 * player's inventory, refreshes SuitManager.updateStatus and saves through GadgetsDatabase. The
 * page and the data stay in this instance between redraws.
 */
package ixririo.plugins.forine.gadgets.bukkit.gui.sub;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.LeveledObjects;
import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.data.suits.PartType;
import ixririo.plugins.forine.gadgets.bukkit.gui.GadgetsDataGui;
import ixririo.plugins.forine.gadgets.bukkit.gui.MainGadgetsGui;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.SuitManager;

public class SuitsGui extends GadgetsDataGui {

    /**
     * Zero-based page index. It starts at 0 and is changed only by the paging buttons and by the
     * clamp in draw.
     */
    private int page;

    public SuitsGui(Player player, PlayerGadgets data) {
        super(player, "Костюмы", 5, data);
    }

    @Override
    protected void draw() {
        List<Suit> suits = new ArrayList<>(SuitManager.getSuits());
        // There is always at least one page: 0 suits give 1 page, 9 give 1, 10 give 2.
        int pages = (suits.size() - 1) / 9 + 1;

        // The suit list is fetched on every draw, so a page that no longer exists after the list
        // shrinks is pulled back. With page 2 and 12 suits (2 pages), page becomes 1.
        if (page >= pages) {
            page = pages - 1;
        }

        if (page < 0) {
            page = 0;
        }

        // Column x shows suit page * 9 + x, so page 1 covers suits 9 to 17. Columns past the end
        // of the list have their four part rows emptied, so a shorter last page does not keep
        // items from the previous page.
        for (int x = 0, i = page * 9; x < 9; ++x, ++i) {
            if (i < suits.size()) {
                drawSuit(x, suits.get(i));
            } else {
                for (int y = 0; y < 4; ++y) {
                    add(null, toSlot(x, y), null);
                }
            }
        }

        add(ItemUtils.getItem(Material.CHAINMAIL_HELMET, "§eУбрать шлем"), toSlot(1, 4), e -> {
            data.clearHelmet();
            GadgetsDatabase.saveGadgets(data);
            player.getInventory().setHelmet(null);
            SuitManager.updateStatus(player);

            draw();
        });
        add(ItemUtils.getItem(Material.CHAINMAIL_CHESTPLATE, "§eУбрать нагрудник"), toSlot(2, 4), e -> {
            data.getSuit().setChestplate(null);
            GadgetsDatabase.saveGadgets(data);
            player.getInventory().setChestplate(null);
            SuitManager.updateStatus(player);

            draw();
        });
        add(ItemUtils.getItem(Material.CHAINMAIL_LEGGINGS, "§eУбрать поножи"), toSlot(6, 4), e -> {
            data.getSuit().setLeggings(null);
            GadgetsDatabase.saveGadgets(data);
            player.getInventory().setLeggings(null);
            SuitManager.updateStatus(player);

            draw();
        });
        add(ItemUtils.getItem(Material.CHAINMAIL_BOOTS, "§eУбрать ботинки"), toSlot(7, 4), e -> {
            data.getSuit().setBoots(null);
            GadgetsDatabase.saveGadgets(data);
            player.getInventory().setBoots(null);
            SuitManager.updateStatus(player);

            draw();
        });

        add(ItemUtils.getItem(Material.ARROW, "§eНазад"), toSlot(4, 4), e -> new MainGadgetsGui(player, data));

        // Row 4 is the control row. The paging arrows at columns 3 and 5 are blanked when there is
        // no page in that direction.
        int y = 4;

        if (page > 0) {
            add(ItemUtils.getItem(Material.ARROW, "§eПредыдущая страница"), toSlot(3, y), e -> {
                --page;
                draw();
            });
        } else {
            add(null, toSlot(3, y));
        }

        if (page < pages - 1) {
            add(ItemUtils.getItem(Material.ARROW, "§eСледующая страница"), toSlot(5, y), e -> {
                ++page;
                draw();
            });
        } else {
            add(null, toSlot(5, y));
        }
    }

    /**
     * Walks PartType in declaration order, one row per part starting at row 0, and stops after
     * four rows so nothing spills into the control row. An owned part that is equipped gets the
     * enchanted highlight with no click action, and any other owned part equips on click. A
     * missing part shows the unlock level when getRequiredLevel is above -1, otherwise the lucky
     * chest it drops from.
     */
    private void drawSuit(int x, Suit suit) {
        int y = 0;

        for (PartType type : PartType.values()) {
            int slot = toSlot(x, y);

            if (data.hasPart(suit, type)) {
                ItemStack item = suit.getPart(type);

                if (data.getSuit().containsPart(suit, type)) {
                    item.addUnsafeEnchantment(Enchantment.LUCK, 1);
                    item = ItemUtils.addLore(item, "", "§fВыбран");
                    add(item, slot);
                } else {
                    item = ItemUtils.addLore(item, "", "§aКликните, чтобы выбрать");

                    add(item, slot, e -> {
                        // The stored suit is updated and the menu redrawn first; the armor slot,
                        // status refresh and save follow. A PartType outside these four cases sets
                        // no armor slot.
                        data.getSuit().setPart(type, suit);
                        draw();

                        switch (type) { //Adding suit part to slot
                            case HELMET:
                                player.getInventory().setHelmet(suit.getPart(type));
                                break;
                            case CHESTPLATE:
                                player.getInventory().setChestplate(suit.getPart(type));
                                break;
                            case LEGGINGS:
                                player.getInventory().setLeggings(suit.getPart(type));
                                break;
                            case BOOTS:
                                player.getInventory().setBoots(suit.getPart(type));
                                break;
                        }

                        SuitManager.updateStatus(player);
                        GadgetsDatabase.saveGadgets(data);
                    });
                }
            } else {
                int level = LeveledObjects.getRequiredLevel(suit);
                String reason = level > -1 ? "§7Вам необходим §f" + level + " уровень" :
                        "§7Выпадает из " + ForineGadgets.getDropCase(suit) + " сундука удачи";
                add(ItemUtils.getItem(Material.INK_SACK, 8, "§cНедоступно", reason), slot);
            }

            ++y;

            if (y == 4) {
                break;
            }
        }
    }

}
