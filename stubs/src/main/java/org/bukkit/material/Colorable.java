// Stand-in for the Bukkit 1.9 API: something with a dye colour (a sheep).
package org.bukkit.material;

import org.bukkit.DyeColor;

/** Something that has a dye colour. */
public interface Colorable {

    DyeColor getColor();

    void setColor(DyeColor color);
}
