// Part of the stand-in server: the meta of a firework rocket (explosions and flight power).
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

import net.minecraft.server.v1_9_R2.NBTBase;
import net.minecraft.server.v1_9_R2.NBTTagCompound;
import net.minecraft.server.v1_9_R2.NBTTagInt;
import net.minecraft.server.v1_9_R2.NBTTagList;

/** A rocket's explosions (in order) and power. */
public class CraftMetaFirework extends CraftMetaItem implements FireworkMeta {
    private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
    private int power;

    @Override
    public void addEffect(FireworkEffect effect) throws IllegalArgumentException {
        if (effect == null) {
            throw new IllegalArgumentException("Effect cannot be null");
        }
        effects.add(effect);
    }

    @Override
    public List<FireworkEffect> getEffects() {
        return Collections.unmodifiableList(new ArrayList<FireworkEffect>(effects));
    }

    @Override
    public boolean hasEffects() {
        return !effects.isEmpty();
    }

    @Override
    public int getPower() {
        return power;
    }

    @Override
    public void setPower(int power) throws IllegalArgumentException {
        // A power of 128 is accepted here; CraftBukkit rejects any power above 127.
        if (power < 0 || power > 128) {
            throw new IllegalArgumentException("Power cannot be less than zero or greater than 128: " + power);
        }
        this.power = power;
    }

    @Override
    protected void writeTo(NBTTagCompound tag) {
        if (effects.isEmpty() && power == 0) {
            return;
        }
        NBTTagCompound fireworks = new NBTTagCompound();
        fireworks.setByte("Flight", (byte) power);
        if (!effects.isEmpty()) {
            NBTTagList explosions = new NBTTagList();
            for (FireworkEffect effect : effects) {
                NBTTagCompound one = new NBTTagCompound();
                one.setByte("Type", (byte) effect.getType().ordinal());
                one.setBoolean("Flicker", effect.hasFlicker());
                one.setBoolean("Trail", effect.hasTrail());
                one.set("Colors", colors(effect.getColors()));
                one.set("FadeColors", colors(effect.getFadeColors()));
                explosions.add(one);
            }
            fireworks.set("Explosions", explosions);
        }
        tag.set("Fireworks", fireworks);
    }

    /**
     * Colours are written as a list of ints and read back only from such a list (type 3);
     * CraftBukkit writes Colors and FadeColors as int arrays, and an int-array entry reads here as
     * no colours, so readFrom skips that explosion.
     */
    private static NBTTagList colors(List<Color> colors) {
        NBTTagList list = new NBTTagList();
        for (Color color : colors) {
            list.add(new NBTTagInt(color.asRGB()));
        }
        return list;
    }

    private static List<Color> colors(NBTTagList list) {
        List<Color> colors = new ArrayList<Color>();
        for (int i = 0; i < list.size(); i++) {
            NBTBase value = list.h(i);
            if (value instanceof NBTBase.NBTNumber) {
                colors.add(Color.fromRGB(((NBTBase.NBTNumber) value).asInt() & 0xFFFFFF));
            }
        }
        return colors;
    }

    @Override
    protected void readFrom(NBTTagCompound tag) {
        if (!tag.hasKey("Fireworks")) {
            return;
        }
        NBTTagCompound fireworks = tag.getCompound("Fireworks");
        tag.remove("Fireworks");
        power = fireworks.getByte("Flight");
        NBTTagList explosions = fireworks.getList("Explosions", 10);
        for (int i = 0; i < explosions.size(); i++) {
            NBTTagCompound one = explosions.get(i);
            FireworkEffect.Type[] types = FireworkEffect.Type.values();
            int type = one.getByte("Type");
            List<Color> colors = colors(one.getList("Colors", 3));
            if (colors.isEmpty()) {
                continue;
            }
            effects.add(FireworkEffect.builder().with(types[Math.max(0, Math.min(types.length - 1, type))])
                    .flicker(one.getBoolean("Flicker")).trail(one.getBoolean("Trail")).withColor(colors)
                    .withFade(colors(one.getList("FadeColors", 3))).build());
        }
    }

    @Override
    public CraftMetaFirework clone() {
        CraftMetaFirework copy = (CraftMetaFirework) super.clone();
        copy.effects = new ArrayList<FireworkEffect>(effects);
        return copy;
    }
}
