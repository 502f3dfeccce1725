// Stand-in for the Bukkit 1.9 API: the game modes with their numeric values.
package org.bukkit;

/** A player's game mode. */
public enum GameMode {
    CREATIVE(1),
    SURVIVAL(0),
    ADVENTURE(2),
    SPECTATOR(3);

    private final int value;

    GameMode(int value) {
        this.value = value;
    }

    @Deprecated
    public int getValue() {
        return value;
    }

    /** The mode with this numeric value, or null. */
    @Deprecated
    public static GameMode getByValue(int value) {
        for (GameMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return null;
    }
}
