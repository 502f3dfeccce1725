/*
 * Exception that carries the winning player of a finished game, or null when the game ended in a
 * draw.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.tictactoe;

import org.bukkit.entity.Player;

public class GameFinishedException extends Exception {

    private final Player winner;

    public GameFinishedException(Player winner) {
        this.winner = winner;
    }

    public Player getWinner() {
        return winner;
    }

}
