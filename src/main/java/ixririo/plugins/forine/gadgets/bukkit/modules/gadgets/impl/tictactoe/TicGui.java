/*
 * Builds one player's tic-tac-toe window: marker and head items for both players at the row edges,
 * plus a 3x3 board of wool items whose labels depend on who is viewing. Each board click is passed
 * to the session, which then redraws both players' windows. Closing the window ends the session.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.tictactoe;

import org.bukkit.Material;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.gui.Gui;

public class TicGui extends Gui {

    private final TicSession session;

    public TicGui(Player player, TicSession session) {
        super(player, "Крестики-нолики с " + session.opposite(player).getName(), 3);

        this.session = session;

        String a = session.getA().getName(), b = session.getB().getName();

        //Подсказки-результаты
        add(ItemUtils.getItem(Material.WOOL, 14, "§eМетка игрока " + a), toSlot(1, 1));
        add(ItemUtils.getItem(Material.WOOL, 11, "§eМетка игрока " + b), toSlot(7, 1));

        //Головы игроков
        add(ItemUtils.assignOwner(ItemUtils.getItem(Material.SKULL_ITEM, 3, "§e" + a), a), toSlot(0, 1));
        add(ItemUtils.assignOwner(ItemUtils.getItem(Material.SKULL_ITEM, 3, "§e" + b), b), toSlot(8, 1));

        //Игровое поле
        redrawField();
    }

    public void redrawField() {
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                // The board is shifted three columns right, so it sits between the marker items at
                // columns 1 and 7.
                int slot = toSlot(x + 3, y);

                String name;
                int data;

                // The session's cell values are 0 for empty, X for player a and O for player b,
                // and any other value throws. Each filled cell uses the same wool data as that
                // player's marker item.
                switch (session.getGamefield()[x][y]) {
                    case 0:
                        // The label for an empty cell depends on whose turn it is when the board
                        // is redrawn, so the session must redraw after it hands over the turn.
                        name = session.getCurrent() == player ? "Ваш ход, можете кликнуть!" : "Сейчас не ваш ход, подождите";
                        data = 7;
                        break;
                    case TicSession.X:
                        name = session.getA() == player ? "Сюда сходили вы" : "Сюда сходил " + session.getA().getName();
                        data = 14;
                        break;
                    case TicSession.O:
                        name = session.getB() == player ? "Сюда сходили вы" : "Сюда сходил " + session.getB().getName();
                        data = 11;
                        break;
                    default:
                        throw new IllegalStateException();
                }

                // These copies exist because the click lambda can only capture effectively final
                // locals.
                int fx = x, fy = y;

                add(ItemUtils.getItem(Material.WOOL, data, "§e" + name), slot, e -> session.click(fx, fy, player));
            }
        }
    }

    @Override
    protected void onClose() {
        session.endClose(player);
    }

}
