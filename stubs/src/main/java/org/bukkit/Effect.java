// Stand-in for the Bukkit 1.9 API: sound and visual effects sent to clients by numeric id.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.BlockFace;

/**
 * Client-side effects played with {@code playEffect}. The id is the effect id the client knows;
 * some effects take extra data (for {@link #RECORD_PLAY} the record's item id).
 */
public enum Effect {
    CLICK2(1000, Type.SOUND),
    CLICK1(1001, Type.SOUND),
    BOW_FIRE(1002, Type.SOUND),
    DOOR_TOGGLE(1003, Type.SOUND),
    EXTINGUISH(1004, Type.SOUND),
    /** Plays a music disc; the data is the record's item id (0 stops it). */
    RECORD_PLAY(1005, Type.SOUND, Material.class),
    GHAST_SHRIEK(1007, Type.SOUND),
    GHAST_SHOOT(1008, Type.SOUND),
    BLAZE_SHOOT(1009, Type.SOUND),
    /** Smoke puffs; the data is the direction. */
    SMOKE(2000, Type.VISUAL, BlockFace.class),
    /** Block break sound and particles; the data is the block id. */
    STEP_SOUND(2001, Type.SOUND, Material.class),
    /** Splash potion break particles; the data is the potion data value. */
    POTION_BREAK(2002, Type.VISUAL),
    ENDER_SIGNAL(2003, Type.VISUAL),
    MOBSPAWNER_FLAMES(2004, Type.VISUAL);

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
        SOUND, VISUAL, PARTICLE
    }
}
