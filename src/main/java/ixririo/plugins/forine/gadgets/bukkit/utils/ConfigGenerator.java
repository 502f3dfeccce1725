/*
 * Writes a one-off text file of reward entries for a set of cosmetics. print() gathers banners,
 * hats and spirits from fixed enum positions onward, five pets, one effect, four gadgets and every
 * part of five suits into one pool. It gives each item a rarity tier and renders it as a block of
 * YAML-style lines. Entries are collected per tier in memory and written at the end under each
 * tier, so the item1, item2 numbering follows pool order while the file order follows tiers.
 * ItemType supplies each tier's name forms and colour character.
 */
package ixririo.plugins.forine.gadgets.bukkit.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Sound;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.forine.gadgets.bukkit.data.suits.PartType;
import ixririo.plugins.forine.gadgets.bukkit.data.suits.SuitPart;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.banners.BannerType;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.hats.HatType;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.SuitManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.EffectType;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;
import ixririo.plugins.forine.gadgets.bukkit.modules.pets.PetType;
import ixririo.plugins.forine.gadgets.bukkit.modules.spirits.SpiritType;

public class ConfigGenerator {

    public static void print() {
        // The timestamp in the name keeps each run from overwriting an earlier file. The file is
        // created in the process's working directory.
        File file = new File("config-" + System.currentTimeMillis() + ".txt");
        List<Object> commonPool = new ArrayList<>();

        // banners
        for (BannerType type : BannerType.values())
            if (type.ordinal() >= BannerType.BANNER_52.ordinal())
                commonPool.add(type);
        for (HatType type : HatType.values())
            if (type.ordinal() >= HatType.HAT_115.ordinal())
                commonPool.add(type);
        for (SpiritType type : SpiritType.values())
            if (type.ordinal() >= SpiritType.SPIRIT_52.ordinal())
                commonPool.add(type);
        commonPool.add(PetType.PET_79);
        commonPool.add(PetType.PET_80);
        commonPool.add(PetType.PET_81);
        commonPool.add(PetType.PET_74);
        commonPool.add(PetType.PET_78);
        commonPool.add(EffectType.WHITE);

        List<Suit> suits = new ArrayList<>();
        suits.add(SuitManager.getSuit("pikachu"));
        suits.add(SuitManager.getSuit("santa"));
        suits.add(SuitManager.getSuit("bigfoot"));
        suits.add(SuitManager.getSuit("fir"));
        suits.add(SuitManager.getSuit("snowman"));
        // If a lookup returned null, that entry would reach the final else below and throw
        // IllegalArgumentException with "Item = null".
        commonPool.add(GadgetStorage.get("astrosnowman"));
        commonPool.add(GadgetStorage.get("icestatue"));
        commonPool.add(GadgetStorage.get("snowdisco"));
        commonPool.add(GadgetStorage.get("snowbatut"));
        // Each suit adds one entry per PartType constant.
        for (Suit suit : suits)
            for (PartType type : PartType.values())
                commonPool.add(new SuitPart(suit, type));

        Map<ItemType, List<String>> configLines = new LinkedHashMap<>();
        // Every tier is inserted up front in enum order. As a result, get() below never returns
        // null, and a tier with no entries still gets its header.
        for (ItemType type : ItemType.values())
            configLines.put(type, new ArrayList<>());
        int itemNum = 1;

        for (Object item : commonPool) {
            ItemType type;
            if (item instanceof SuitPart) {
                // Suit parts get a fixed tier by part type, and any part type other than these
                // four throws.
                switch (((SuitPart) item).getType()) {
                    case BOOTS:
                        type = ItemType.COMMON;
                        break;
                    case LEGGINGS:
                        type = ItemType.RARE;
                        break;
                    case CHESTPLATE:
                        type = ItemType.LEGENDARY;
                        break;
                    case HELMET:
                        type = ItemType.EPIC;
                        break;
                    default:
                        throw new RuntimeException();
                }
            } else if (item instanceof PetType || item instanceof Gadget) {
                // Pets and gadgets are split evenly between EPIC and LEGENDARY. Every other item
                // takes any of the four tiers at random.
                type = Rand.om.nextBoolean() ? ItemType.EPIC : ItemType.LEGENDARY;
            } else {
                type = Rand.element(ItemType.values());
            }

            List<String> lines = configLines.get(type);
            lines.add("item" + (itemNum++) + ":");
            // The section sign plus the tier's colour character forms a Minecraft formatting code,
            // so a RARE item gets §a.
            String color = "\u00A7" + type.color;
            String name;
            String action;
            String data;
            // These flags pick the grammatical form of the rarity name: feminine for hats and
            // chestplates, plural for boots and leggings, and masculine otherwise.
            boolean rarityFem = false;
            boolean rarityPlural = false;

            if (item instanceof BannerType) {
                name = "Баннер " + ((BannerType) item).name;
                action = "banner";
                data = "" + item;
            } else if (item instanceof HatType) {
                name = "Шапка " + ((HatType) item).name;
                action = "hat";
                data = "" + item;
                rarityFem = true;
            } else if (item instanceof SpiritType) {
                name = "Дух " + ((SpiritType) item).name;
                action = "spirit";
                data = "" + item;
            } else if (item instanceof PetType) {
                name = "Питомец " + ((PetType) item).name;
                action = "pet";
                data = "" + item;
            } else if (item instanceof EffectType) {
                name = "Эффект " + ((EffectType) item).name;
                action = "effect";
                data = "" + item;
            } else if (item instanceof SuitPart) {
                String partName;
                String partData;

                switch (((SuitPart) item).getType()) {
                    case BOOTS:
                        partName = "Ботинки";
                        rarityPlural = true;
                        partData = "boots";
                        break;
                    case LEGGINGS:
                        partName = "Штаны";
                        rarityPlural = true;
                        partData = "leggings";
                        break;
                    case CHESTPLATE:
                        partName = "Броня";
                        rarityFem = true;
                        partData = "armor";
                        break;
                    case HELMET:
                        partName = "Шлем";
                        partData = "head";
                        break;
                    default:
                        throw new RuntimeException();
                }

                name = partName + " костюма " + ((SuitPart) item).getSuit().getName();
                action = "suit";
                // Suit data joins the suit id, an underscore and the part word, such as <id>_armor
                // for a chestplate.
                data = ((SuitPart) item).getSuit().getId() + "_" + partData;
            } else if (item instanceof Gadget) {
                name = "Гаджет " + ((Gadget) item).getName();
                action = "gadget";
                data = ((Gadget) item).getId();
            } else {
                throw new IllegalArgumentException("Item = " + item);
            }

            lines.add("  name: '" + color + name + "'");
            lines.add("  action: '" + action + "'");
            lines.add("  data: '" + data + "'");
            String rarity = rarityPlural ? type.namePlural : rarityFem ? type.nameFem : type.nameMasc;
            lines.add("  rarity: '" + color + rarity + "'");
            // Every entry gets the same fixed id and itemData values.
            lines.add("  id: 1");
            lines.add("  itemData: 0");
        }

        // Writing starts only after all entries are built. try-with-resources closes the writer,
        // and an IOException is only printed, which can leave a partial or empty file.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
            for (ItemType type : ItemType.values()) {
                // Tier headers are indented four spaces and entry lines six. Item keys therefore
                // sit at six spaces and their fields at eight, as in "      item1:" followed by "
                // name: ...".
                writer.write("    " + type.toString() + ":");
                writer.newLine();

                List<String> lines = configLines.get(type);
                for (String line : lines) {
                    writer.write("      " + line);
                    writer.newLine();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    enum ItemType {
        /**
         * The last argument works out to 40, 30, 20 and 10 for the four tiers, which totals 100.
         */
        COMMON("Обычный", "Обычная", "Обычные", 4, '9', Sound.BLOCK_LAVA_POP, 90 - 50),
        RARE("Редкий", "Редкая", "Редкие", 3, 'a', Sound.ENTITY_PLAYER_LEVELUP, 90 - 60),
        EPIC("Эпический", "Эпическая", "Эпические", 2, 'e', Sound.ENTITY_VILLAGER_YES, 90 - 70),
        LEGENDARY("Легендарный", "Легендарная", "Легендарные", 1, 'c', Sound.ENTITY_ENDERDRAGON_GROWL, 90 - 80);

        public final String nameMasc, nameFem, namePlural;
        private final int itemsCountInCase;
        private final char color;
        private final Sound sound;
        private final int chance;

        ItemType(String nameMasc, String nameFem, String namePlural, int itemsCountInCase, char color, Sound sound, int chance) {
            this.nameMasc = nameMasc;
            this.nameFem = nameFem;
            this.namePlural = namePlural;
            this.itemsCountInCase = itemsCountInCase;
            this.color = color;
            this.sound = sound;
            this.chance = chance;
        }

        @Override
        public String toString() {
            // The lower-case names become the section headers, such as "common:".
            return name().toLowerCase();
        }
    }

}
