/*
 * Fixed table of level rewards, one cosmetic per level, held in two maps: OBJECTS from level to
 * reward, and LEVELS, built from it, from reward back to level. Both maps are filled once by the
 * static initializer, so its suit and gadget lookups run when the class is first used and their
 * results stay fixed. ForineGadgets' level-up listener asks getObjectByLevel only about multiples
 * of ten.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import java.util.HashMap;
import java.util.Map;

import ixririo.plugins.forine.gadgets.bukkit.modules.armory.banners.BannerType;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.hats.HatType;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.SuitManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.EffectType;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;
import ixririo.plugins.forine.gadgets.bukkit.modules.music.RecordType;
import ixririo.plugins.forine.gadgets.bukkit.modules.pets.PetType;
import ixririo.plugins.forine.gadgets.bukkit.modules.spirits.SpiritType;

public class LeveledObjects {

    private static final Map<Integer, Object> OBJECTS = new HashMap<>();
    /**
     * Reverse index; it relies on each reward appearing at a single level, since a repeated reward
     * would keep just one of its levels here.
     */
    private static final Map<Object, Integer> LEVELS = new HashMap<>();

    static {
        OBJECTS.put(10, BannerType.BANNER_4);
        OBJECTS.put(20, RecordType.RECORD_4);
        OBJECTS.put(30, SuitManager.getSuit("fox"));
        OBJECTS.put(40, HatType.HAT_33);
        OBJECTS.put(60, PetType.PET_41);
        OBJECTS.put(70, SpiritType.SPIRIT_1);
        OBJECTS.put(80, RecordType.RECORD_2);
        OBJECTS.put(90, GadgetStorage.get("cookies"));
        OBJECTS.put(110, EffectType.MAGIC_CRIT);
        OBJECTS.put(120, BannerType.BANNER_8);
        OBJECTS.put(130, GadgetStorage.get("iceshield"));
        OBJECTS.put(140, HatType.HAT_52);
        OBJECTS.put(150, SpiritType.SPIRIT_0);
        OBJECTS.put(160, RecordType.RECORD_10);
        OBJECTS.put(170, EffectType.WITCH);
        OBJECTS.put(180, BannerType.BANNER_25);
        OBJECTS.put(190, PetType.PET_28);
        OBJECTS.put(200, EffectType.POTION);
        OBJECTS.put(220, GadgetStorage.get("disco"));
        OBJECTS.put(230, SpiritType.SPIRIT_23);
        OBJECTS.put(240, PetType.PET_39);
        OBJECTS.put(250, HatType.HAT_54);

        OBJECTS.forEach((level, object) -> LEVELS.put(object, level));
    }

    /**
     * Returns null for any level without a reward, such as 50, 100 or 15.
     */
    public static Object getObjectByLevel(int level) {
        return OBJECTS.get(level);
    }

    /**
     * Returns -1 when the object is not a level reward. Example: PetType.PET_41 gives 60.
     */
    public static int getRequiredLevel(Object object) {
        Integer level = LEVELS.get(object);
        return level != null ? level : -1;
    }

}
