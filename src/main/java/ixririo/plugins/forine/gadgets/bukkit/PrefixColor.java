/*
 * Palette of prefix colors, each pairing a display name, a chat color code character and a
 * DyeColor. COLOR_1 and COLOR_14 both use DyeColor.RED, so dyeColor alone does not identify a
 * constant.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import org.bukkit.DyeColor;

public enum PrefixColor {

    COLOR_1("Красный", "c", DyeColor.RED),
    COLOR_2("Оранжевый", "6", DyeColor.ORANGE),
    COLOR_3("Желтый", "e", DyeColor.YELLOW),
    COLOR_4("Лаймовый", "a", DyeColor.LIME),
    COLOR_5("Зеленый", "2", DyeColor.GREEN),
    COLOR_6("Бирюзовый", "3", DyeColor.CYAN),
    COLOR_7("Синий", "9", DyeColor.BLUE),
    COLOR_8("Голубой", "b", DyeColor.LIGHT_BLUE),
    COLOR_9("Розовый", "d", DyeColor.PINK),
    COLOR_10("Фиолетовый", "5", DyeColor.PURPLE),
    COLOR_11("Белый", "f", DyeColor.WHITE),
    COLOR_12("Серный", "7", DyeColor.SILVER),
    COLOR_13("Темно-серый", "8", DyeColor.GRAY),
    COLOR_14("Темно-красный", "4", DyeColor.RED);

    public final String name;
    /**
     * A single color code character, stored without the § marker.
     */
    public final String color;
    public final DyeColor dyeColor;

    PrefixColor(String name, String color, DyeColor dyeColor) {
        this.name = name;
        this.dyeColor = dyeColor;
        this.color = color;
    }

}
