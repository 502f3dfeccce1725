/*
 * Runs one tic-tac-toe game between two players on a 3x3 int board, with one window for each
 * player. A move comes in through click, which checks the turn and the cell, places the mover's
 * symbol, passes the turn, redraws both windows and then looks for a win or a draw, which checkWin
 * signals with GameFinishedException. Each move that leaves the game going reschedules a single
 * timeout that ends the game for whoever is to move. Quitting, closing a window and timing out all
 * go through end.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.tictactoe;

import lombok.NonNull;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

import ixririo.plugins.commons.Fireworks;
import ixririo.plugins.commons.Sched;

public class TicSession {

    /**
     * In gamefield, 0 means an empty cell, X always belongs to a and O to b.
     */
    public static final int X = 1, O = 2;

    /**
     * Indexed as [x][y], and the same array is shared with both windows through getGamefield.
     */
    private final int[][] gamefield = new int[3][3];

    private final Player a, b;

    private final TicGui guiA, guiB;

    private Player current;

    private boolean ended;

    /**
     * Stays 0 until the first timeout is scheduled.
     */
    private int timeoutTaskId;

    /**
     * Reads current when the task fires, not when it is created, so it ends the game for whoever
     * is to move at that moment.
     */
    private final Runnable timeoutTask = () -> endTimeout(current);

    public TicSession(@NonNull Player a, @NonNull Player b) {
        this.a = a;
        this.b = b;

        // a, b and current must be set before the windows are built, because the window
        // constructor reads the names, the opponent and whose turn it is.
        current = a;

        guiA = new TicGui(a, this);
        guiB = new TicGui(b, this);

        scheduleTimeout();
    }

    public void click(int x, int y, Player player) {
        if (player != current) {
            return;
        }

        int old = gamefield[x][y];

        if (old != 0) {
            return;
        }

        gamefield[x][y] = currentSymbol();

        // The turn passes before checkWin runs, so the winner is found from the symbol on the
        // board rather than from current, and the next timeout applies to the new mover.
        current = current == a ? b : a;

        guiA.redrawField();
        guiB.redrawField();

        try {
            checkWin();

            // Runs only while the game goes on, since a finish jumps to end, which cancels the
            // pending timeout.
            scheduleTimeout();
        } catch (GameFinishedException e) {
            end();

            if (e.getWinner() == null) {
                a.sendMessage("§7[X/O] §eНичья!");
                b.sendMessage("§7[X/O] §eНичья!");
            } else {
                boolean awin = e.getWinner() == a;

                a.sendMessage("§7[X/O] " + (awin ? "§aВы выиграли!" : "§cВыиграл ваш соперник " + b.getName()));
                b.sendMessage("§7[X/O] " + (!awin ? "§aВы выиграли!" : "§cВыиграл ваш соперник " + a.getName()));

                FireworkEffect effect = FireworkEffect.builder()
                        .with(FireworkEffect.Type.BALL_LARGE)
                        .withColor(Color.RED)
                        .withFade(Color.GRAY)
                        .build();

                Fireworks.launch(e.getWinner().getEyeLocation(), effect, 1);
            }
        }
    }

    public void endQuit(Player leaved) {
        end();

        boolean aquit = leaved == a;

        a.sendMessage("§7[X/O] " + (aquit ? "§cВы вышли из игры!" : "§cВаш соперник " + b.getName() + " вышел из хаба"));
        b.sendMessage("§7[X/O] " + (!aquit ? "§cВы вышли из игры!" : "§cВаш соперник " + a.getName() + " вышел из хаба"));
    }

    public void endClose(Player leaved) {
        // If end has already run, a later window close returns here without sending a second round
        // of messages.
        if (ended) {
            return;
        }

        end();

        boolean aclose = leaved == a;

        a.sendMessage("§7[X/O] " + (aclose ? "§cВы вышли из игры!" : "§cВаш соперник " + b.getName() + " закрыл окно игры"));
        b.sendMessage("§7[X/O] " + (!aclose ? "§cВы вышли из игры!" : "§cВаш соперник " + a.getName() + " закрыл окно игры"));
    }

    public void endTimeout(Player timedout) {
        end();

        boolean atime = timedout == a;

        a.sendMessage("§7[X/O] " + (atime ? "§cВы слишком долго думали!" : "§cВаш соперник " + b.getName() + " слшком долго думал"));
        b.sendMessage("§7[X/O] " + (!atime ? "§cВы слишком долго думали!" : "§cВаш соперник " + a.getName() + " слшком долго думал"));
    }

    private void end() {
        // This is set before the windows close, so an endClose that follows sees the game as
        // already over.
        ended = true;

        // Bukkit reports CRAFTING when a player is only viewing their own inventory, so a close
        // happens only when some other window is open.
        if (a.getOpenInventory().getType() != InventoryType.CRAFTING) {
            a.closeInventory();
        }

        if (b.getOpenInventory().getType() != InventoryType.CRAFTING) {
            b.closeInventory();
        }

        Sched.cancel(timeoutTaskId);

        onEnd();
    }

    protected void onEnd() {}

    private void checkWin() throws GameFinishedException {
        //Вертикали
        for (int x = 0; x < 3; x++) {
            checkLine(x, 0, 0, 1);
        }

        //Горизонтали
        for (int y = 0; y < 3; y++) {
            checkLine(0, y, 1, 0);
        }

        //Диагонали
        checkLine(0, 0, 1, 1);
        checkLine(2, 0, -1, 1);

        //Ничья
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                if (gamefield[x][y] == 0) {
                    return;
                }
            }
        }

        throw new GameFinishedException(null);
    }

    /**
     * Walks from (x, y) in steps of (dx, dy) and throws when every cell matches the first one and
     * that value is nonzero. For example, starting at (2,0) with step (-1,1) visits (1,1) and
     * (0,2), then stops when y reaches 3. Only x or y reaching 3 stops the walk.
     */
    private void checkLine(int x, int y, int dx, int dy) throws GameFinishedException {
        int sym = gamefield[x][y];

        while (true) {
            x += dx;
            y += dy;

            if (x >= 3 || y >= 3) {
                break;
            }

            if (gamefield[x][y] != sym) {
                return;
            }
        }

        // A fully empty line is skipped, because 0 is not a player's symbol.
        if (sym != 0) {
            throw new GameFinishedException(bySymbol(sym));
        }
    }

    public Player bySymbol(int symbol) {
        switch (symbol) {
            case X:
                return a;
            case O:
                return b;
            default:
                throw new IllegalArgumentException();
        }
    }

    private int currentSymbol() {
        return current == a ? X : O;
    }

    /**
     * Keeps at most one timeout pending by cancelling the stored task before scheduling a new one.
     */
    private void scheduleTimeout() {
        if (timeoutTaskId != 0) {
            Sched.cancel(timeoutTaskId);
        }

        timeoutTaskId = Sched.delay(timeoutTask, 300L);
    }

    public Player opposite(@NonNull Player player) {
        // Compares players with equals, and a player who is in neither slot causes an
        // IllegalArgumentException.
        Player result = a.equals(player) ? b : b.equals(player) ? a : null;

        if (result == null) {
            throw new IllegalArgumentException(player + " is not in this session");
        }

        return result;
    }

    public int[][] getGamefield() {
        return gamefield;
    }

    public Player getA() {
        return a;
    }

    public Player getB() {
        return b;
    }

    public TicGui getGuiA() {
        return guiA;
    }

    public TicGui getGuiB() {
        return guiB;
    }

    public Player getCurrent() {
        return current;
    }

    public boolean isEnded() {
        return ended;
    }

    public int getTimeoutTaskId() {
        return timeoutTaskId;
    }

    public Runnable getTimeoutTask() {
        return timeoutTask;
    }

}
