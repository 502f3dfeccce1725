// Stand-in for the Bukkit 1.9 API: sound and visual effects sent to clients by numeric id.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/**
 * Client-side effects played with {@code playEffect}. The id is the effect id the client knows;
 * some effects take extra data (for {@link #RECORD_PLAY} the record's item id).
 */
public enum Effect {
    /** Plays a music disc; the data is the record's item id (0 stops it). */
    RECORD_PLAY(1005, Type.SOUND, Material.class);

    private static final Map<Integer, Effect> BY_ID = new HashMap<Integer, Effect>();

    static {
        for (Effect effect : values()) {
            BY_ID.put(effect.id, effect);
        }
    }

    private final int id;
    private final Type type;
    private final Class<?> data;

    Effect(int id, Type type) {
        this(id, type, null);
    }

    Effect(int id, Type type, Class<?> data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    /** What kind of effect it is. */
    public enum Type {
        SOUND, VISUAL
    }
}
