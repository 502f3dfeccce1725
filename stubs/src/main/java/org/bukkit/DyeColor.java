// Stand-in for the Bukkit 1.9 API: the 16 dye colours with their wool and dye data values.
package org.bukkit;

/**
 * The 16 dye colours. Wool/glass/clay/carpet data runs 0 (white) to 15 (black); dye (ink sack)
 * data is 15 minus that. {@link #getColor()} is the armour/sheep colour, {@link #getFireworkColor()}
 * the firework colour.
 */
public enum DyeColor {
    WHITE(0x0, 0xF, 0xFFFFFF, 0xF0F0F0),
    ORANGE(0x1, 0xE, 0xD87F33, 0xEB8844),
    MAGENTA(0x2, 0xD, 0xB24CD8, 0xC354CD),
    LIGHT_BLUE(0x3, 0xC, 0x6699D8, 0x6689D3),
    YELLOW(0x4, 0xB, 0xE5E533, 0xDECF2A),
    LIME(0x5, 0xA, 0x7FCC19, 0x41CD34),
    PINK(0x6, 0x9, 0xF27FA5, 0xD88198),
    GRAY(0x7, 0x8, 0x4C4C4C, 0x434343),
    SILVER(0x8, 0x7, 0x999999, 0xABABAB),
    CYAN(0x9, 0x6, 0x4C7F99, 0x287697),
    PURPLE(0xA, 0x5, 0x7F3FB2, 0x7B2FBE),
    BLUE(0xB, 0x4, 0x334CB2, 0x253192),
    BROWN(0xC, 0x3, 0x664C33, 0x51301A),
    GREEN(0xD, 0x2, 0x667F33, 0x3B511A),
    RED(0xE, 0x1, 0x993333, 0xB3312C),
    BLACK(0xF, 0x0, 0x191919, 0x1E1B1B);

    private final byte woolData;
    private final byte dyeData;
    private final Color color;
    private final Color firework;

    DyeColor(int woolData, int dyeData, int rgb, int fireworkRgb) {
        this.woolData = (byte) woolData;
        this.dyeData = (byte) dyeData;
        this.color = Color.fromRGB(rgb);
        this.firework = Color.fromRGB(fireworkRgb);
    }

    /** The wool data value (same as {@link #getWoolData()}). */
    @Deprecated
    public byte getData() {
        return getWoolData();
    }

    @Deprecated
    public byte getWoolData() {
        return woolData;
    }

    public Color getColor() {
        return color;
    }
}
