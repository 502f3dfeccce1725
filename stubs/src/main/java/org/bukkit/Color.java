// Stand-in for the Bukkit 1.9 API: an immutable RGB colour (leather dye, fireworks, particles).
package org.bukkit;

/** An immutable 24-bit RGB colour. The named constants are the usual web colours. */
public final class Color {
    private static final int BIT_MASK = 0xff;

    /**
     * Bukkit also names MAROON, OLIVE, TEAL, NAVY and FUCHSIA, which this stub lacks.
     */
    public static final Color WHITE = fromRGB(0xFFFFFF);
    public static final Color SILVER = fromRGB(0xC0C0C0);
    public static final Color GRAY = fromRGB(0x808080);
    public static final Color BLACK = fromRGB(0x000000);
    public static final Color RED = fromRGB(0xFF0000);
    public static final Color YELLOW = fromRGB(0xFFFF00);
    public static final Color LIME = fromRGB(0x00FF00);
    public static final Color GREEN = fromRGB(0x008000);
    public static final Color AQUA = fromRGB(0x00FFFF);
    public static final Color BLUE = fromRGB(0x0000FF);
    public static final Color PURPLE = fromRGB(0x800080);
    public static final Color ORANGE = fromRGB(0xFFA500);

    private final byte red;
    private final byte green;
    private final byte blue;

    private Color(int red, int green, int blue) {
        if (red < 0 || red > BIT_MASK) {
            throw new IllegalArgumentException("Red is not between 0-255: " + red);
        }
        if (green < 0 || green > BIT_MASK) {
            throw new IllegalArgumentException("Green is not between 0-255: " + green);
        }
        if (blue < 0 || blue > BIT_MASK) {
            throw new IllegalArgumentException("Blue is not between 0-255: " + blue);
        }
        this.red = (byte) red;
        this.green = (byte) green;
        this.blue = (byte) blue;
    }

    /** A colour from components 0-255 each. */
    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red, green, blue);
    }

    /** A colour from 0xRRGGBB; higher bits must be zero. */
    public static Color fromRGB(int rgb) {
        if ((rgb >> 24) != 0) {
            throw new IllegalArgumentException("Extrenuous data in: " + rgb);
        }
        return fromRGB(rgb >> 16 & BIT_MASK, rgb >> 8 & BIT_MASK, rgb & BIT_MASK);
    }

    public int getRed() {
        return BIT_MASK & red;
    }

    public int getGreen() {
        return BIT_MASK & green;
    }

    public int getBlue() {
        return BIT_MASK & blue;
    }

    /** This colour as 0xRRGGBB. */
    public int asRGB() {
        // Bukkit also has fromBGR, asBGR, setRed, setGreen, setBlue, mixDyes, mixColors and config
        // serialization, none of which this stub has.
        return getRed() << 16 | getGreen() << 8 | getBlue();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Color)) {
            return false;
        }
        Color that = (Color) o;
        return blue == that.blue && green == that.green && red == that.red;
    }

    @Override
    public int hashCode() {
        return asRGB() ^ Color.class.hashCode();
    }

    @Override
    public String toString() {
        return "Color:[rgb0x" + Integer.toHexString(asRGB()).toUpperCase() + "]";
    }
}
