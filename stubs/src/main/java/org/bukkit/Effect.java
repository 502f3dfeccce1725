// Stand-in for the Bukkit 1.9 API: sound and visual effects sent to clients by numeric id.
package org.bukkit;

/**
 * Client-side effects played with {@code playEffect}; the data of {@link #RECORD_PLAY} is the record's item id.
 */
public enum Effect {
    /** Plays a music disc; the data is the record's item id (0 stops it). */
    RECORD_PLAY
}
