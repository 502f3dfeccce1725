// Stand-in for the Bukkit 1.9 API: the 16 dye colours with their wool and dye data values.
package org.bukkit;

/**
 * The 16 dye colours. Wool/glass/clay/carpet data runs 0 (white) to 15 (black); dye (ink sack)
 * data is 15 minus that. {@link #getColor()} is the armour/sheep colour.
 */
public enum DyeColor {
    WHITE(0x0, 0xFFFFFF),
    ORANGE(0x1, 0xD87F33),
    MAGENTA(0x2, 0xB24CD8),
    LIGHT_BLUE(0x3, 0x6699D8),
    YELLOW(0x4, 0xE5E533),
    LIME(0x5, 0x7FCC19),
    PINK(0x6, 0xF27FA5),
    GRAY(0x7, 0x4C4C4C),
    SILVER(0x8, 0x999999),
    CYAN(0x9, 0x4C7F99),
    PURPLE(0xA, 0x7F3FB2),
    BLUE(0xB, 0x334CB2),
    BROWN(0xC, 0x664C33),
    GREEN(0xD, 0x667F33),
    RED(0xE, 0x993333),
    BLACK(0xF, 0x191919);

    private final byte woolData;
    private final Color color;

    DyeColor(int woolData, int rgb) {
        this.woolData = (byte) woolData;
        this.color = Color.fromRGB(rgb);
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
