/*
 * Lists morph kinds, each with a display name made from "Превращение в " plus its noun, and an
 * optional permission node that is null when no permission is required.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.morphs;

public enum MorphType {

    ZOMBIE("зомби"),
    RABBIT("кролика", "lord"),
    SKELETON("скелета"),
    CREEPER("крипера", "premium"),
    FOX("лисичку"),
    SPIDER("паука"),
    PANDA("панду", "sponsor"),
    SHEEP("овцу"),
    COW("корову"),
    OCELOT("оцелота"),
    MOOSHROOM("грибную корову"),
    SLIME("слизня"),
    PIG_ZOMBIE("свинозомби"),
    VILLAGER("жителя"),
    SNOWMAN("снеговика"),
    ENDERMAN("эндермена", "titan"),
    CHICKEN("курицу", "vip"),
    PIG("свинью"),;

    public final String name, perm;

    MorphType(String name) {
        this(name, null);
    }

    MorphType(String name, String perm) {
        this.name = "Превращение в " + name;
        // The node gets the "forine." prefix, so RABBIT with "lord" yields "forine.lord".
        this.perm = perm != null ? "forine." + perm : null;
    }

}
