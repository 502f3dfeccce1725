/*
 * Defines a fixed catalogue of decorative banners, each pairing a display name, an optional
 * permission node and an NBT description of a base colour with layered patterns. The enum
 * constructor normalises each description once, when the class is loaded. It expands the key
 * shorthands and wraps the result under BlockEntityTag, so readers of the json field always get
 * the finished string. getIcon, required by IHasIcon, turns a constant into an item: it creates a
 * plain banner stack, applies the stored NBT through BannerUtils and then names the stack. Nothing
 * in this enum reads perm or checks it against a player.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.banners;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.IHasIcon;
import ixririo.plugins.forine.gadgets.bukkit.nms.BannerUtils;

/**
 * Each constant is one selectable banner, and declaration order fixes ordinal() and the order of
 * values(). Adding new constants at the end keeps existing ordinals stable. Inserting or
 * reordering constants shifts the ordinals for any code that relies on them.
 */
public enum BannerType  implements IHasIcon {

    /**
     * Constants given two arguments go through the shorter constructor and get a null permission.
     * The string holds a Base colour number and a #ps list of pattern and colour entries. The list
     * order is the order in which the layers are stacked.
     */
    BANNER_1("Житель", "{Base:15,#ps:[{#p:ss,#c:2},{#p:hh,#c:11},{#p:bs,#c:14},{#p:sc,#c:0},{#p:cs,#c:3},{#p:hh,#c:14},{#p:ms,#c:0}]}"),
    BANNER_2("Кролик", "{Base:15,#ps:[{#p:mc,#c:0},{#p:flo,#c:15},{#p:tt,#c:0},{#p:cr,#c:15},{#p:cbo,#c:0},{#p:bts,#c:15}]}"),
    /**
     * A three-argument constant also carries a permission suffix, and "lord" here becomes the node
     * forine.lord. Six constants carry one: BANNER_3, 9, 12, 13, 18 and 27.
     */
    BANNER_3("Король скелет", "lord", "{Base:0,#ps:[{#p:cbo,#c:15},{#p:cs,#c:15},{#p:bs,#c:0},{#p:cre,#c:15},{#p:ts,#c:11},{#p:tts,#c:0}]}"),
    BANNER_4("Лиса", "{Base:15,#ps:[{#p:mr,#c:0},{#p:cbo,#c:14},{#p:mc,#c:14},{#p:cre,#c:14},{#p:tt,#c:14}]}"),
    BANNER_5("Инь янь", "{Base:0,#ps:[{#p:rd,#c:15},{#p:tl,#c:15},{#p:br,#c:0},{#p:tts,#c:0},{#p:bts,#c:15},{#p:ls,#c:0},{#p:rs,#c:15}]}"),
    BANNER_6("Курица", "{Base:15,#ps:[{#p:ts,#c:0},{#p:cs,#c:15},{#p:ms,#c:14},{#p:hhb,#c:1},{#p:bo,#c:15},{#p:ms,#c:11},{#p:bs,#c:15}]}"),
    BANNER_7("Дедпул", "{Base:15,#ps:[{#p:hh,#c:0},{#p:hhb,#c:0},{#p:ms,#c:15},{#p:cs,#c:1},{#p:cbo,#c:0},{#p:tt,#c:1},{#p:bt,#c:1}]}"),
    BANNER_8("Панда", "{Base:15,#ps:[{#p:flo,#c:0},{#p:hhb,#c:15},{#p:tts,#c:0},{#p:cs,#c:15},{#p:cre,#c:0},{#p:bs,#c:15}]}"),
    BANNER_9("Радужный узор", "vip", "{Base:15,#ps:[{#p:hhb,#c:14},{#p:bs,#c:1},{#p:hh,#c:10},{#p:ms,#c:11},{#p:ts,#c:12},{#p:bo,#c:0},{#p:tts,#c:0},{#p:bts,#c:0},{#p:bri,#c:0},{#p:ss,#c:0}]}"),
    BANNER_10("Грампи кот", "{Base:12,#ps:[{#p:bs,#c:7},{#p:bt,#c:15},{#p:cre,#c:0},{#p:flo,#c:0},{#p:bo,#c:2},{#p:mc,#c:3},{#p:cr,#c:15},{#p:sku,#c:3},{#p:bts,#c:15},{#p:tt,#c:2},{#p:tt,#c:2},{#p:ts,#c:2}]}"),
    BANNER_11("Эндердракон", "{Base:13,#ps:[{#p:flo,#c:5},{#p:hhb,#c:13},{#p:bo,#c:0},{#p:ms,#c:0},{#p:bs,#c:0},{#p:ts,#c:0},{#p:tt,#c:0}]}"),
    BANNER_12("Утя", "legend", "{Base:0,#ps:[{#p:cs,#c:11},{#p:hhb,#c:14},{#p:bs,#c:11},{#p:bo,#c:11},{#p:ms,#c:14},{#p:ts,#c:11}]}"),
    BANNER_13("Puppet", "titan", "{Base:15,#ps:[{#p:ls,#c:5},{#p:rs,#c:5},{#p:hh,#c:0},{#p:cs,#c:15},{#p:bs,#c:0},{#p:ts,#c:15},{#p:bo,#c:15},{#p:cbo,#c:15},{#p:gra,#c:0}]}"),
    BANNER_14("Покебол", "{Base:15,#ps:[{#p:hhb,#c:15},{#p:hh,#c:1},{#p:mr,#c:0},{#p:ts,#c:1},{#p:bs,#c:15},{#p:ms,#c:0},{#p:mc,#c:15}]}"),
    BANNER_15("Сердечко", "{Base:15,#ps:[{#p:mr,#c:1},{#p:hh,#c:15},{#p:mc,#c:1},{#p:tt,#c:15},{#p:gru,#c:9}]}"),
    BANNER_16("Морж", "{Base:15,#ps:[{#p:hh,#c:0},{#p:cs,#c:3},{#p:ms,#c:9},{#p:ts,#c:3},{#p:bo,#c:3}]}"),
    BANNER_17("Железный человек", "{Base:12,#ps:[{#p:cs,#c:1},{#p:cbo,#c:11},{#p:bs,#c:1},{#p:cre,#c:11},{#p:ts,#c:1}]}"),
    BANNER_18("Рассвет", "premium", "{Base:5,#ps:[{#p:gru,#c:14},{#p:flo,#c:14},{#p:mc,#c:11},{#p:bs,#c:2},{#p:bts,#c:3}]}"),
    BANNER_19("Водопад", "{Base:15,#ps:[{#p:rs,#c:3},{#p:ls,#c:3},{#p:bri,#c:7},{#p:cs,#c:12},{#p:tts,#c:2}]}"),
    BANNER_20("Лето", "{Base:12,#ps:[{#p:cs,#c:3},{#p:ts,#c:12},{#p:tl,#c:11},{#p:bo,#c:12},{#p:flo,#c:2},{#p:mc,#c:2},{#p:sku,#c:2},{#p:bts,#c:10}]}"),
    BANNER_21("Кальмар", "{Base:6,#ps:[{#p:bt,#c:4},{#p:ss,#c:6},{#p:ms,#c:15},{#p:cbo,#c:4},{#p:mc,#c:6},{#p:bo,#c:4}]}"),
    BANNER_22("Девушка", "{Base:0,#ps:[{#p:gru,#c:15},{#p:rs,#c:8},{#p:cre,#c:0},{#p:hh,#c:1},{#p:ms,#c:15},{#p:rud,#c:14},{#p:ls,#c:1},{#p:rud,#c:1},{#p:gra,#c:14},{#p:ts,#c:8},{#p:cbo,#c:8},{#p:bo,#c:8}]}"),
    BANNER_23("Пингвин", "{Base:0,#ps:[{#p:flo,#c:15},{#p:hhb,#c:0},{#p:mc,#c:0},{#p:bt,#c:15},{#p:mr,#c:14}]}"),
    BANNER_24("Земля", "{Base:4,#ps:[{#p:moj,#c:2},{#p:ts,#c:0},{#p:bs,#c:0},{#p:cbo,#c:0},{#p:bo,#c:0}]}"),
    BANNER_25("Серый волк", "{Base:0,#ps:[{#p:mr,#c:15},{#p:cbo,#c:8},{#p:mc,#c:0},{#p:tt,#c:7},{#p:cre,#c:8},{#p:bts,#c:7}]}"),
    BANNER_26("Пчела", "{Base:11,#ps:[{#p:ss,#c:0},{#p:rs,#c:11},{#p:ts,#c:15},{#p:ts,#c:15},{#p:cbo,#c:12},{#p:bs,#c:12},{#p:bs,#c:12},{#p:tts,#c:12},{#p:bts,#c:10}]}"),
    BANNER_27("Смайл", "sponsor", "{Base:11,#ps:[{#p:cre,#c:0},{#p:ss,#c:15},{#p:hhb,#c:11},{#p:tt,#c:11},{#p:sc,#c:11},{#p:ms,#c:11},{#p:ts,#c:11},{#p:moj,#c:0},{#p:tt,#c:11},{#p:ms,#c:11},{#p:bo,#c:11}]}"),
    BANNER_28("Суши", "{Base:6,#ps:[{#p:dls,#c:3},{#p:cr,#c:6},{#p:mc,#c:15},{#p:hhb,#c:9},{#p:cbo,#c:6},{#p:bs,#c:6}]}"),
    BANNER_29("Овечка", "{Base:12,#ps:[{#p:bs,#c:10},{#p:mc,#c:15},{#p:cre,#c:0},{#p:flo,#c:15}]}"),
    BANNER_30("Олень", "{Base:3,#ps:[{#p:bts,#c:1},{#p:cre,#c:0},{#p:sku,#c:15},{#p:mr,#c:3},{#p:ss,#c:3},{#p:ms,#c:7},{#p:hh,#c:7},{#p:cbo,#c:0},{#p:tt,#c:0},{#p:mc,#c:0},{#p:bo,#c:0}]}"),
    BANNER_31("Дратути", "{Base:0,#ps:[{#p:bts,#c:1},{#p:cbo,#c:15},{#p:ts,#c:15},{#p:mc,#c:15},{#p:cre,#c:15},{#p:sku,#c:15}]}"),
    BANNER_32("Дождь", "{Base:4,#ps:[{#p:ss,#c:15},{#p:bri,#c:4},{#p:ss,#c:4},{#p:ts,#c:8},{#p:cbo,#c:4}]}"),
    BANNER_33("Крутой заяц", "{Base:15,#ps:[{#p:ts,#c:9},{#p:tt,#c:7},{#p:cr,#c:15},{#p:ms,#c:0},{#p:bt,#c:15},{#p:cbo,#c:7},{#p:bts,#c:15}]}"),
    BANNER_34("Ну и рожа", "{Base:0,#ps:[{#p:cs,#c:12},{#p:hhb,#c:1},{#p:ms,#c:12},{#p:bts,#c:15},{#p:bo,#c:12},{#p:tl,#c:12}]}"),
    BANNER_35("Милота", "{Base:15,#ps:[{#p:flo,#c:0},{#p:flo,#c:0},{#p:flo,#c:0},{#p:ts,#c:15},{#p:tts,#c:0},{#p:tts,#c:0},{#p:tts,#c:15},{#p:cs,#c:15},{#p:hhb,#c:15},{#p:bt,#c:0},{#p:bs,#c:15},{#p:sku,#c:15}]}"),
    BANNER_36("Инстаграмм", "{Base:15,#ps:[{#p:tl,#c:14},{#p:ss,#c:1},{#p:cs,#c:10},{#p:sc,#c:12},{#p:tr,#c:3},{#p:cre,#c:15},{#p:hhb,#c:15},{#p:ms,#c:15},{#p:mc,#c:0},{#p:gru,#c:3}]}"),
    BANNER_37("Милый гаст", "{Base:15,#ps:[{#p:flo,#c:0},{#p:cre,#c:15},{#p:cr,#c:15},{#p:bo,#c:15},{#p:ts,#c:15},{#p:bo,#c:0},{#p:ss,#c:15},{#p:ts,#c:0}]}"),
    BANNER_38("Королевский герб", "{Base:15,#ps:[{#p:sc,#c:0},{#p:sc,#c:15},{#p:flo,#c:0},{#p:flo,#c:15}]}"),
    BANNER_39("Любовный чат", "{Base:15,#ps:[{#p:bs,#c:0},{#p:mr,#c:15},{#p:mc,#c:9},{#p:tt,#c:15},{#p:ts,#c:0},{#p:bo,#c:0},{#p:gra,#c:0}]}"),
    BANNER_40("Ад", "{Base:0,#ps:[{#p:bts,#c:1},{#p:cbo,#c:1},{#p:bo,#c:0},{#p:ms,#c:1},{#p:cre,#c:0},{#p:sku,#c:1},{#p:tt,#c:1},{#p:tt,#c:1}]}"),
    BANNER_41("Дьявол", "{Base:1,#ps:[{#p:mr,#c:0},{#p:ss,#c:0},{#p:cre,#c:0},{#p:bo,#c:0},{#p:tt,#c:0},{#p:bts,#c:14},{#p:sku,#c:15},{#p:sku,#c:0}]}"),
    /**
     * From here to the end the strings already use the full Patterns, Pattern and Color keys. The
     * constructor's replace calls find no #p or #c in them and leave them unchanged, so both
     * notations end up in the same form.
     */
    BANNER_42("Тыква", "{Base:15,Patterns:[{Pattern:gra,Color:14},{Pattern:gru,Color:14},{Pattern:ss,Color:14},{Pattern:cre,Color:11},{Pattern:tts,Color:2}]}"),
    BANNER_43("Королева скелетов", "{Base:13,Patterns:[{Pattern:gra,Color:0},{Pattern:flo,Color:0},{Pattern:sku,Color:15},{Pattern:bs,Color:0},{Pattern:bt,Color:1},{Pattern:bo,Color:0}]}"),
    BANNER_44("Король эндерменов", "{Base:5,Patterns:[{Pattern:cbo,Color:0},{Pattern:tt,Color:0},{Pattern:bt,Color:0},{Pattern:cs,Color:5},{Pattern:ts,Color:0},{Pattern:bs,Color:0},{Pattern:cre,Color:0},{Pattern:hh,Color:0},{Pattern:bts,Color:15},{Pattern:bts,Color:0},{Pattern:ts,Color:11},{Pattern:tts,Color:0}]}"),
    BANNER_45("Веселый огонек", "{Base:0,Patterns:[{Pattern:moj,Color:1},{Pattern:moj,Color:14},{Pattern:flo,Color:14},{Pattern:mc,Color:14},{Pattern:ms,Color:15},{Pattern:mc,Color:14},{Pattern:gru,Color:1}]}"),
    BANNER_46("Хеллоуин", "{Base:14,Patterns:[{Pattern:mc,Color:11},{Pattern:cbo,Color:0},{Pattern:tt,Color:14},{Pattern:tt,Color:14},{Pattern:sku,Color:14},{Pattern:ts,Color:0},{Pattern:bo,Color:0},{Pattern:bs,Color:2},{Pattern:tts,Color:2},{Pattern:bts,Color:14}]}"),
    BANNER_47("Пугающее лицо", "{Base:15,Patterns:[{Pattern:gra,Color:2},{Pattern:gru,Color:10},{Pattern:cre,Color:0},{Pattern:cbo,Color:0}]}"),
    BANNER_48("Зомби в ночи", "{Base:0,Patterns:[{Pattern:sku,Color:2},{Pattern:bs,Color:4},{Pattern:cre,Color:12},{Pattern:ls,Color:0},{Pattern:rs,Color:0},{Pattern:gru,Color:0}]}"),
    BANNER_49("Мозги", "{Base:7,Patterns:[{Pattern:flo,Color:1},{Pattern:bri,Color:9},{Pattern:ts,Color:0},{Pattern:bs,Color:0},{Pattern:cbo,Color:0},{Pattern:bo,Color:0}]}"),
    BANNER_50("Эндермен", "{Base:5,Patterns:[{Pattern:ss,Color:0},{Pattern:tt,Color:5},{Pattern:sku,Color:0},{Pattern:cre,Color:0},{Pattern:flo,Color:0},{Pattern:rs,Color:5},{Pattern:ls,Color:5},{Pattern:ts,Color:5},{Pattern:gru,Color:0}]}"),
    BANNER_51("Пугающий клоун", "{Base:15,Patterns:[{Pattern:ls,Color:1},{Pattern:rs,Color:1},{Pattern:bo,Color:0},{Pattern:mr,Color:15},{Pattern:bt,Color:15},{Pattern:tt,Color:15},{Pattern:bo,Color:15},{Pattern:cs,Color:0},{Pattern:cbo,Color:0},{Pattern:mr,Color:15},{Pattern:cre,Color:0},{Pattern:mc,Color:1}]}"),
    BANNER_52("Рождественский кролик", "{Base:15,Patterns:[{Pattern:mr,Color:1},{Pattern:flo,Color:15},{Pattern:tt,Color:2},{Pattern:cr,Color:15},{Pattern:cbo,Color:2},{Pattern:bts,Color:15}]}"),
    BANNER_53("Новогодний подарок", "{Base:1,Patterns:[{Pattern:sc,Color:15},{Pattern:flo,Color:15}]}"),
    BANNER_54("Снеговик", "{Base:15,Patterns:[{Pattern:rs,Color:12},{Pattern:ls,Color:12},{Pattern:bs,Color:15},{Pattern:mr,Color:8},{Pattern:ms,Color:12},{Pattern:ts,Color:12},{Pattern:sku,Color:11},{Pattern:sku,Color:14},{Pattern:bo,Color:12},{Pattern:cre,Color:15},{Pattern:cre,Color:15}]}"),
    BANNER_55("Рождественский венок", "{Base:10,Patterns:[{Pattern:cre,Color:11},{Pattern:sku,Color:1},{Pattern:flo,Color:2},{Pattern:mc,Color:15},{Pattern:mc,Color:10}]}"),
    BANNER_56("Олень Санты", "{Base:0,Patterns:[{Pattern:mc,Color:11},{Pattern:bri,Color:0},{Pattern:bt,Color:3},{Pattern:bo,Color:0},{Pattern:bl,Color:0},{Pattern:br,Color:3},{Pattern:bts,Color:0}]}"),
    BANNER_57("Дед Мороз", "{Base:15,Patterns:[{Pattern:mr,Color:1},{Pattern:cre,Color:14},{Pattern:ms,Color:15},{Pattern:hh,Color:1},{Pattern:ts,Color:10},{Pattern:bo,Color:10},{Pattern:cbo,Color:10}]}"),
    BANNER_58("Йети", "{Base:0,Patterns:[{Pattern:ss,Color:15},{Pattern:bts,Color:0},{Pattern:hh,Color:0},{Pattern:mr,Color:15},{Pattern:mc,Color:4},{Pattern:mc,Color:12},{Pattern:flo,Color:15},{Pattern:tt,Color:0},{Pattern:sku,Color:15}]}"),
    BANNER_59("Новогодняя ёлочка", "{Base:2,Patterns:[{Pattern:bri,Color:12},{Pattern:bri,Color:5},{Pattern:gra,Color:10},{Pattern:bts,Color:3},{Pattern:tts,Color:11},{Pattern:cbo,Color:1}]}"),
    /**
     * Shares its display name with BANNER_23, so the name field does not identify a constant
     * uniquely. Compare the constants themselves, not their names, to tell entries apart.
     */
    BANNER_60("Пингвин", "{Base:15,Patterns:[{Pattern:dls,Color:14},{Pattern:ts,Color:15},{Pattern:hhb,Color:14},{Pattern:ss,Color:15},{Pattern:sku,Color:0},{Pattern:bs,Color:15},{Pattern:ms,Color:15},{Pattern:mc,Color:7},{Pattern:mc,Color:0},{Pattern:bo,Color:15}]}"),
    BANNER_61("Заснеженная ёлочка", "{Base:15,Patterns:[{Pattern:bri,Color:2},{Pattern:bt,Color:0},{Pattern:sc,Color:3},{Pattern:tt,Color:15},{Pattern:tts,Color:15},{Pattern:mr,Color:15},{Pattern:flo,Color:2},{Pattern:ms,Color:15},{Pattern:cre,Color:2},{Pattern:moj,Color:15},{Pattern:cbo,Color:0}]}"),
    BANNER_62("Белый медведь", "{Base:0,Patterns:[{Pattern:ls,Color:15},{Pattern:rs,Color:15},{Pattern:flo,Color:0},{Pattern:cr,Color:7},{Pattern:bts,Color:15},{Pattern:ts,Color:12},{Pattern:mc,Color:15},{Pattern:cre,Color:15}]}"),
    BANNER_63("Снежинка", "{Base:12,Patterns:[{Pattern:cr,Color:15},{Pattern:mr,Color:15},{Pattern:flo,Color:12},{Pattern:cbo,Color:15},{Pattern:sc,Color:15},{Pattern:flo,Color:12}]}"),
    BANNER_64("Замороженный крипер", "{Base:12,Patterns:[{Pattern:bo,Color:15},{Pattern:tts,Color:15},{Pattern:bts,Color:15},{Pattern:cre,Color:4}]}");

    /**
     * Display text shown on the icon. It is separate from Enum.name(), which still returns the
     * constant identifier such as BANNER_1. Inside the enum, this.name reads this field, while
     * name() calls the inherited method.
     */
    public final String name;
    /**
     * Full permission node including the forine. prefix, or null when the constant was declared
     * without a suffix. Any code that reads it must handle the null case.
     */
    public final String perm;
    /**
     * Finished NBT string handed to BannerUtils. It is always wrapped as {BlockEntityTag:{...}}
     * and uses only the long key names once the constructor has run.
     */
    public final String json;

    /**
     * Delegates with a null permission, so the null check in the main constructor decides the
     * stored value.
     */
    BannerType(String name, String json) {
        this(name, null, json);
    }

    // #p and #c are shorthands for the Pattern and Color NBT keys
    BannerType(String name, String perm, String json) {
        this.name = name;
        // The prefix is added only for non-null input. Without the check, Java string
        // concatenation would turn a missing permission into the literal text forine.null instead
        // of leaving it null.
        this.perm = perm != null ? "forine." + perm : null;
        // Because #ps begins with #p, the first replace turns "#ps:[{#p:ss,#c:2}" into
        // "Patterns:[{Pattern:ss,#c:2}", and the second turns "#c:2" into "Color:2". Neither
        // replacement produces a new #p or #c, so the order of the two calls does not affect the
        // result. The whole value is then nested under BlockEntityTag, the item tag that carries a
        // banner's block entity data.
        this.json = "{BlockEntityTag:" + json.replace("#p", "Pattern").replace("#c", "Color") + "}";
    }

    @Override
    public ItemStack getIcon(Player player) {
        // The player argument is not used, so every player gets the same icon for a given
        // constant. The base stack comes from ItemUtils.getItem with an empty string and an empty
        // array, and the stored NBT is applied to it. Naming is the last step, so addName works on
        // whatever stack setBannerData returns. The §e prefix is Minecraft's legacy formatting
        // code for yellow text.
        return ItemUtils.addName(BannerUtils.setBannerData(ItemUtils.getItem(Material.BANNER, "", new String[0]), this.json), "§e" + this.name);
    }

}
