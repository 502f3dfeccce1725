// Part of the stand-in server: the console lines about blocks, recorded effects, inventories and menus.
package org.bukkit.craftbukkit.v1_9_R2.console;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import net.minecraft.server.v1_9_R2.BlockPosition;

/**
 * {@code setblock}, {@code blocks}, {@code effects}, {@code inv}, {@code armor}, {@code menu} and
 * {@code give}. Answers about a player are printed as {@code [<name> <line>] ...}.
 */
public class WorldLines implements ConsoleLines {
    /** Default radius of {@code blocks}. */
    public static final double BLOCKS_RADIUS = 16;
    /** Default radius of {@code effects}. */
    public static final double EFFECTS_RADIUS = 32;

    @Override
    public void register(Console console) {
        registerLines(console);
    }

    /** Registers the lines on the console. */
    public static void registerLines(Console console) {
        console.register("setblock", "setblock <x> <y> <z> <MATERIAL>[:data]: set a block of the first world",
                WorldLines::setblock);
        console.register("blocks", "blocks <name> [radius]: blocks changed from the flat world near a player",
                WorldLines::blocks);
        console.register("effects", "effects <name> [radius]: particles, sounds, explosions... recorded near a"
                + " player since the last call", WorldLines::effects);
        console.register("inv", "inv <name>: a player's inventory", WorldLines::inv);
        console.register("armor", "armor <name>: a player's armour and off hand", WorldLines::armor);
        console.register("menu", "menu <name>: the inventory a player has open", WorldLines::menu);
        console.register("give", "give <name> <MATERIAL> [amount] [data]: add an item to a player's inventory",
                WorldLines::give);
    }

    // ---- helpers

    private static Player player(Console console, String[] args, String usage) {
        if (args.length == 0) {
            throw new Console.LineException("Usage: " + usage);
        }
        Player player = console.getServer().getPlayerExact(args[0]);
        if (player == null) {
            throw new Console.LineException("No player named " + args[0] + " is online");
        }
        return player;
    }

    private static double radius(String[] args, int index, double fallback, String usage) {
        if (args.length <= index) {
            return fallback;
        }
        try {
            return Double.parseDouble(args[index]);
        } catch (NumberFormatException e) {
            throw new Console.LineException("Usage: " + usage);
        }
    }

    private static Material material(String text, String usage) {
        Material material = Material.matchMaterial(text);
        if (material == null) {
            throw new Console.LineException("Unknown material " + text + ". Usage: " + usage);
        }
        return material;
    }

    private static String block(int id, int data) {
        Material type = Material.getMaterial(id);
        return (type == null ? String.valueOf(id) : type.name()) + (data != 0 ? ":" + data : "");
    }

    // ---- lines

    private static void setblock(Console console, String[] args) {
        String usage = "setblock <x> <y> <z> <MATERIAL>[:data]";
        if (args.length < 4) {
            throw new Console.LineException("Usage: " + usage);
        }
        int x = Console.parseInt(args[0], "Usage: " + usage);
        int y = Console.parseInt(args[1], "Usage: " + usage);
        int z = Console.parseInt(args[2], "Usage: " + usage);
        String[] typeAndData = args[3].split(":", 2);
        Material type = material(typeAndData[0], usage);
        int data = typeAndData.length > 1 ? Console.parseInt(typeAndData[1], "Usage: " + usage) : 0;
        if (!type.isBlock()) {
            throw new Console.LineException(type + " is not a block");
        }
        CraftServer server = console.getServer();
        List<World> worlds = server.getWorlds();
        World world = worlds.get(0);
        world.getBlockAt(x, y, z).setTypeIdAndData(type.getId(), (byte) data, false);
        console.print("[server] Block " + x + ", " + y + ", " + z + " of " + world.getName() + " is now "
                + block(type.getId(), data));
    }

    private static void blocks(Console console, String[] args) {
        String usage = "blocks <name> [radius]";
        Player player = player(console, args, usage);
        double radius = radius(args, 1, BLOCKS_RADIUS, usage);
        String prefix = "[" + player.getName() + " blocks] ";
        CraftWorld world = (CraftWorld) player.getWorld();
        Location at = player.getLocation();
        List<long[]> found = new ArrayList<long[]>();
        for (Map.Entry<Long, Integer> e : world.getHandle().getChangedBlocks().entrySet()) {
            BlockPosition pos = BlockPosition.fromLong(e.getKey());
            double dx = pos.getX() + 0.5 - at.getX();
            double dy = pos.getY() + 0.5 - at.getY();
            double dz = pos.getZ() + 0.5 - at.getZ();
            if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                found.add(new long[] {pos.getX(), pos.getY(), pos.getZ(), e.getValue()});
            }
        }
        Collections.sort(found, new Comparator<long[]>() {
            @Override
            public int compare(long[] a, long[] b) {
                for (int i = 0; i < 3; i++) {
                    int c = Long.compare(a[i], b[i]);
                    if (c != 0) {
                        return c;
                    }
                }
                return 0;
            }
        });
        console.print(prefix + found.size() + " changed within " + CraftWorld.num(radius) + " of "
                + CraftWorld.describe(at));
        for (long[] b : found) {
            int packed = (int) b[3];
            console.print(prefix + b[0] + ", " + b[1] + ", " + b[2] + ": " + block(packed >> 4, packed & 15));
        }
    }

    private static void effects(Console console, String[] args) {
        String usage = "effects <name> [radius]";
        Player player = player(console, args, usage);
        double radius = radius(args, 1, EFFECTS_RADIUS, usage);
        String prefix = "[" + player.getName() + " effects] ";
        CraftWorld world = (CraftWorld) player.getWorld();
        List<CraftWorld.Happening> drained = world.drainNear(player.getLocation(), radius);
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        Map<String, Location> first = new HashMap<String, Location>();
        for (CraftWorld.Happening h : drained) {
            Integer n = counts.get(h.text);
            counts.put(h.text, n == null ? 1 : n + 1);
            if (n == null) {
                first.put(h.text, h.location);
            }
        }
        if (drained.isEmpty()) {
            console.print(prefix + "none within " + CraftWorld.num(radius));
            return;
        }
        console.print(prefix + drained.size() + " within " + CraftWorld.num(radius) + " (" + counts.size()
                + " kinds)");
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            console.print(prefix + e.getKey() + (e.getValue() > 1 ? " x" + e.getValue() + ", first" : "") + " at "
                    + CraftWorld.describe(first.get(e.getKey())));
        }
    }

    private static void inv(Console console, String[] args) {
        Player player = player(console, args, "inv <name>");
        String prefix = "[" + player.getName() + " inv] ";
        PlayerInventory inventory = player.getInventory();
        console.print(prefix + "held slot " + inventory.getHeldItemSlot());
        int shown = 0;
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && item.getType() != Material.AIR) {
                console.print(prefix + "slot " + slot + ": " + ItemPrinter.describe(item));
                shown++;
            }
        }
        if (shown == 0) {
            console.print(prefix + "empty");
        }
    }

    private static void armor(Console console, String[] args) {
        Player player = player(console, args, "armor <name>");
        String prefix = "[" + player.getName() + " armor] ";
        PlayerInventory inventory = player.getInventory();
        console.print(prefix + "helmet: " + ItemPrinter.describe(inventory.getHelmet()));
        console.print(prefix + "chestplate: " + ItemPrinter.describe(inventory.getChestplate()));
        console.print(prefix + "leggings: " + ItemPrinter.describe(inventory.getLeggings()));
        console.print(prefix + "boots: " + ItemPrinter.describe(inventory.getBoots()));
        console.print(prefix + "off hand: " + ItemPrinter.describe(inventory.getItemInOffHand()));
    }

    private static void menu(Console console, String[] args) {
        Player player = player(console, args, "menu <name>");
        String prefix = "[" + player.getName() + " menu] ";
        InventoryView view = player.getOpenInventory();
        if (view == null || view.getType() == InventoryType.CRAFTING) {
            console.print(prefix + "none open");
            return;
        }
        Inventory top = view.getTopInventory();
        console.print(prefix + "\"" + top.getTitle() + "\" (" + top.getType() + ", " + top.getSize() + " slots)");
        for (int slot = 0; slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            if (item != null && item.getType() != Material.AIR) {
                console.print(prefix + "slot " + slot + ": " + ItemPrinter.describe(item));
            }
        }
    }

    private static void give(Console console, String[] args) {
        String usage = "give <name> <MATERIAL> [amount] [data]";
        Player player = player(console, args, usage);
        if (args.length < 2) {
            throw new Console.LineException("Usage: " + usage);
        }
        Material type = material(args[1], usage);
        if (type == Material.AIR) {
            throw new Console.LineException("Cannot give AIR");
        }
        int amount = args.length > 2 ? Console.parseInt(args[2], "Usage: " + usage) : 1;
        int data = args.length > 3 ? Console.parseInt(args[3], "Usage: " + usage) : 0;
        ItemStack item = new ItemStack(type, amount, (short) data);
        Map<Integer, ItemStack> left = player.getInventory().addItem(item);
        String given = ItemPrinter.describe(item);
        if (left.isEmpty()) {
            console.print("[server] Gave " + player.getName() + " " + given);
        } else {
            console.print("[server] Gave " + player.getName() + " " + given + "; did not fit: "
                    + ItemPrinter.describe(left.get(0)));
        }
    }
}
