// Part of the stand-in server: the console lines that act as a player (join, click, move...) and the lobby lines.
package org.bukkit.craftbukkit.v1_9_R2.console;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftAgeable;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftCreeper;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftHorse;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftOcelot;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftRabbit;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftSheep;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftSkeleton;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftSlime;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftWolf;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftZombie;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_9_R2.EntityLiving;
import net.minecraft.server.v1_9_R2.EntityPlayer;

/**
 * Player lines: join, quit, op, deop, perm, chat, cmd, click, close, rclick, lclick, sneak, move, tp, hold,
 * entities, potions, hidden. Lobby lines (a lobby plug-in's calls on the gadgets API, made by reflection
 * through the gadgets plug-in's class loader): hub, morphs, activate. Entities are
 * named by their numeric id (see {@code entities}). Answers about a player print as {@code [<name> <line>] ...}.
 */
public class PlayerLines implements ConsoleLines {

    /** Default radius of {@code entities}. */
    public static final double ENTITIES_RADIUS = 16;
    /** The gadgets plug-in the lobby lines call into, and its classes. */
    static final String GADGETS_PLUGIN = "ForineGadgets";
    static final String GADGETS_PACKAGE = "ixririo.plugins.forine.gadgets.bukkit.";

    @Override
    public void register(Console console) {
        registerLines(console);
    }

    /** Registers the lines on the console (and the entity side's hooks on the server's worlds). */
    public static void registerLines(Console console) {
        CraftEntity.install();
        console.register("join", "join <name>: a player joins (AsyncPlayerPreLoginEvent, then PlayerJoinEvent)",
                PlayerLines::join);
        console.register("quit", "quit <name>: a player leaves (PlayerQuitEvent)", PlayerLines::quit);
        console.register("op", "op <name>: make a player an operator", (c, a) -> op(c, a, true));
        console.register("deop", "deop <name>: take operator away", (c, a) -> op(c, a, false));
        console.register("perm", "perm <name> <node> [true|false|unset]: set a player's permission", PlayerLines::perm);
        console.register("chat", "chat <name> <text...>: a player chats (AsyncPlayerChatEvent)", PlayerLines::chat);
        console.register("cmd", "cmd <name> <command line>: a player runs a command", PlayerLines::cmd);
        console.register("click", "click <name> <raw slot> [left|right|shift]: click a slot of the open window"
                + " (-999 outside)", PlayerLines::click);
        console.register("close", "close <name>: close the open window (InventoryCloseEvent)", PlayerLines::close);
        console.register("rclick", "rclick <name> [air|block <x> <y> <z> [face]|entity <id>]: right click",
                (c, a) -> interact(c, a, true));
        console.register("lclick", "lclick <name> [air|block <x> <y> <z> [face]|entity <id>]: left click (hit)",
                (c, a) -> interact(c, a, false));
        console.register("sneak", "sneak <name> [on|off]: start or stop sneaking (toggles without on/off)",
                PlayerLines::sneak);
        console.register("move", "move <name> <x> <y> <z> [yaw pitch]: walk there (PlayerMoveEvent)",
                PlayerLines::move);
        console.register("tp", "tp <name> <x> <y> <z> [yaw pitch] [world]: teleport (PlayerTeleportEvent, COMMAND);"
                + " a world not there yet is made, flat like the first", PlayerLines::tp);
        console.register("hold", "hold <name> <slot 0-8>: hold a hotbar slot (PlayerItemHeldEvent)",
                PlayerLines::hold);
        console.register("entities", "entities <name> [radius]: entities near a player (id, type, name, place,"
                + " passengers)", PlayerLines::entities);
        console.register("potions", "potions <name>: a player's potion effects", PlayerLines::potions);
        console.register("hidden", "hidden <name>: the players a player can't see", PlayerLines::hidden);
        console.register("hub", "hub <name>: open the gadgets hub menu for a player", (c, a) -> gui(c, a,
                "gui.MainGadgetsGui", "hub <name>"));
        console.register("morphs", "morphs <name>: open the morphs menu for a player (with the player's data)",
                (c, a) -> gui(c, a, "gui.paged.MorphsGui", "morphs <name>"));
        console.register("activate", "activate <name> [entity id|player]: activate a player's selected gadget",
                PlayerLines::activate);
        console.register("target", "target <entity id> <entity id|player>: a mob picks a target"
                + " (EntityTargetLivingEntityEvent)", PlayerLines::target);
        for (World world : console.getServer().getWorlds()) {
            if (world instanceof CraftWorld) {
                org.bukkit.craftbukkit.v1_9_R2.entity.EntityRecorder.install((CraftWorld) world);
            }
        }
    }

    // ---- helpers

    private static LineException usage(String usage) {
        return new LineException("Usage: " + usage);
    }

    private static final class LineException extends Console.LineException {
        LineException(String message) {
            super(message);
        }
    }

    private static CraftPlayer player(Console console, String[] args, String usage) {
        if (args.length == 0) {
            throw usage(usage);
        }
        Player player = console.getServer().getPlayerExact(args[0]);
        if (player == null) {
            throw new LineException("No player named " + args[0] + " is online");
        }
        return (CraftPlayer) player;
    }

    private static double parseDouble(String text, String usage) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException ex) {
            throw usage(usage);
        }
    }

    private static void call(Event event) {
        org.bukkit.Bukkit.getPluginManager().callEvent(event);
    }

    /** Fires an async event on another thread and waits for it. */
    private static void callAsync(Event event, String threadName) {
        Thread thread = new Thread(() -> call(event), threadName);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            throw new LineException("Interrupted while waiting for " + event.getEventName());
        }
    }

    /** The live entity with that numeric id in any world, or null. */
    static CraftEntity entityById(CraftServer server, int id) {
        for (World world : server.getWorlds()) {
            if (!(world instanceof CraftWorld)) {
                continue;
            }
            for (net.minecraft.server.v1_9_R2.Entity e : new ArrayList<>(((CraftWorld) world).getHandle().entityList)) {
                if (e.getId() == id && !e.dead) {
                    return (CraftEntity) e.getBukkitEntity();
                }
            }
        }
        return null;
    }

    private static CraftEntity entity(Console console, String text, String usage) {
        CraftEntity entity = entityById(console.getServer(), Console.parseInt(text, "Usage: " + usage));
        if (entity == null) {
            throw new LineException("No entity with id " + text);
        }
        return entity;
    }

    private static String describe(Location location) {
        return CraftWorld.describe(location);
    }

    private static boolean empty(ItemStack item) {
        return item == null || item.getType() == org.bukkit.Material.AIR || item.getAmount() <= 0;
    }

    // ---- join, quit, op, perm

    private static void join(Console console, String[] args) {
        String usage = "join <name>";
        if (args.length != 1) {
            throw usage(usage);
        }
        CraftServer server = console.getServer();
        String name = args[0];
        if (server.getPlayerExact(name) != null) {
            throw new LineException(name + " is already online");
        }
        UUID uuid = CraftPlayer.offlineUUID(name);
        AsyncPlayerPreLoginEvent login = new AsyncPlayerPreLoginEvent(name, uuid);
        callAsync(login, "login " + name);
        if (login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            console.print("[" + name + " kick] " + login.getKickMessage());
            console.print("[server] " + name + " could not join: " + login.getLoginResult());
            return;
        }
        // Only the pre-login and join events are fired. CraftBukkit also fires the synchronous
        // PlayerLoginEvent between them, so listeners on that event never run for a player joined
        // by this line.
        CraftWorld world = (CraftWorld) server.getWorlds().get(0);
        Location spawn = world.getSpawnLocation();
        EntityPlayer handle = new EntityPlayer(world.getHandle(), new GameProfile(uuid, name));
        handle.setPositionRotation(spawn.getX(), spawn.getY(), spawn.getZ(), spawn.getYaw(), spawn.getPitch());
        handle.onGround = true;
        CraftPlayer player = (CraftPlayer) CraftEntity.getEntity(server, handle);
        world.getHandle().addEntity(handle);
        player.setOnline(true);
        server.addPlayer(player);
        server.log(name + " joined at " + describe(spawn) + " (entity id " + player.getEntityId() + ")");
        PlayerJoinEvent join = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game");
        call(join);
        if (join.getJoinMessage() != null && !join.getJoinMessage().isEmpty()) {
            server.broadcastMessage(join.getJoinMessage());
        }
    }

    private static void quit(Console console, String[] args) {
        CraftPlayer player = player(console, args, "quit <name>");
        CraftServer server = console.getServer();
        PlayerQuitEvent quit = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game");
        call(quit);
        InventoryView view = player.getOpenInventory();
        if (view.getTopInventory() instanceof org.bukkit.craftbukkit.v1_9_R2.inventory.CraftInventory) {
            ((org.bukkit.craftbukkit.v1_9_R2.inventory.CraftInventory) view.getTopInventory()).onClose(player);
        }
        player.setOnline(false);
        server.removePlayer(player);
        player.getHandle().stopRiding();
        player.eject();
        player.getHandle().world.removeEntity(player.getHandle());
        if (quit.getQuitMessage() != null && !quit.getQuitMessage().isEmpty()) {
            server.broadcastMessage(quit.getQuitMessage());
        }
        server.log(player.getName() + " left");
    }

    private static void op(Console console, String[] args, boolean op) {
        CraftPlayer player = player(console, args, op ? "op <name>" : "deop <name>");
        player.setOp(op);
        console.print("[server] " + (op ? "Opped " : "De-opped ") + player.getName());
    }

    private static void perm(Console console, String[] args) {
        String usage = "perm <name> <node> [true|false|unset]";
        CraftPlayer player = player(console, args, usage);
        if (args.length < 2 || args.length > 3) {
            throw usage(usage);
        }
        String node = args[1];
        String value = args.length == 3 ? args[2].toLowerCase() : "true";
        if (value.equals("unset")) {
            player.unsetPermission(node);
        } else if (value.equals("true") || value.equals("false")) {
            player.setPermission(node, Boolean.parseBoolean(value));
        } else {
            throw usage(usage);
        }
        console.print("[server] " + player.getName() + ": " + node + " = " + value + " (hasPermission: "
                + player.hasPermission(node) + ")");
    }

    // ---- chat and commands

    private static void chat(Console console, String[] args) {
        String usage = "chat <name> <text...>";
        CraftPlayer player = player(console, args, usage);
        if (args.length < 2) {
            throw usage(usage);
        }
        String text = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, text,
                new LinkedHashSet<Player>(console.getServer().getOnlinePlayers()));
        callAsync(event, "chat " + player.getName());
        if (event.isCancelled()) {
            return;
        }
        // The format gets the player's name, whereas CraftBukkit passes getDisplayName(), so a
        // changed display name does not show. The formatted line also goes only to the recipients,
        // not to the console as in CraftBukkit.
        String line = String.format(event.getFormat(), player.getName(), event.getMessage());
        for (Player recipient : event.getRecipients()) {
            recipient.sendMessage(line);
        }
    }

    private static void cmd(Console console, String[] args) {
        String usage = "cmd <name> <command line>";
        CraftPlayer player = player(console, args, usage);
        if (args.length < 2) {
            throw usage(usage);
        }
        String line = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
        if (line.startsWith("/")) {
            line = line.substring(1);
        }
        // CraftBukkit fires PlayerCommandPreprocessEvent before running a command that a player
        // types. This line hands the text straight to dispatchCommand.
        console.getServer().dispatchCommand(player, line);
    }

    // ---- windows

    /**
     * InventoryClickEvent on the open window; unless cancelled (or the window changed meanwhile) the item
     * moves plainly: left picks up / places / swaps with the cursor, right takes half / places one, shift
     * moves the stack into the other inventory, a click outside (-999) drops the cursor.
     */
    private static void click(Console console, String[] args) {
        String usage = "click <name> <raw slot> [left|right|shift]";
        CraftPlayer player = player(console, args, usage);
        if (args.length < 2 || args.length > 3) {
            throw usage(usage);
        }
        int raw = Console.parseInt(args[1], "Usage: " + usage);
        String kind = args.length == 3 ? args[2].toLowerCase() : "left";
        ClickType click = kind.equals("left") ? ClickType.LEFT : kind.equals("right") ? ClickType.RIGHT
                : kind.equals("shift") ? ClickType.SHIFT_LEFT : null;
        if (click == null) {
            throw usage(usage);
        }
        InventoryView view = player.getOpenInventory();
        if (raw != InventoryView.OUTSIDE && (raw < 0 || raw >= view.countSlots())) {
            throw new LineException("Slot " + raw + " is not in the open window (0-" + (view.countSlots() - 1)
                    + ", or -999 outside)");
        }
        ItemStack current = raw == InventoryView.OUTSIDE ? null : view.getItem(raw);
        ItemStack cursor = player.getItemOnCursor();
        InventoryAction action;
        if (raw == InventoryView.OUTSIDE) {
            action = empty(cursor) ? InventoryAction.NOTHING : InventoryAction.DROP_ALL_CURSOR;
        } else if (click == ClickType.SHIFT_LEFT) {
            action = empty(current) ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY;
        } else if (empty(current) && empty(cursor)) {
            action = InventoryAction.NOTHING;
        } else if (empty(cursor)) {
            action = click == ClickType.LEFT ? InventoryAction.PICKUP_ALL : InventoryAction.PICKUP_HALF;
        } else if (empty(current) || current.isSimilar(cursor)) {
            action = click == ClickType.LEFT ? InventoryAction.PLACE_ALL : InventoryAction.PLACE_ONE;
        } else {
            action = InventoryAction.SWAP_WITH_CURSOR;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, raw);
        call(event);
        if (event.isCancelled() || player.getOpenInventory() != view || !player.isOnline()) {
            return;
        }
        switch (action) {
            case DROP_ALL_CURSOR:
                // The cursor is dropped without the PlayerDropItemEvent that CraftBukkit fires
                // when a player throws the cursor stack outside a window.
                player.getWorld().dropItem(player.getEyeLocation(), cursor);
                player.setItemOnCursor(null);
                break;
            case MOVE_TO_OTHER_INVENTORY: {
                // A shift click on the player's own slots of a plain CRAFTING view moves nothing
                // here; in the game it moves the stack between the hotbar and main storage.
                Inventory other = raw < view.getTopInventory().getSize() ? view.getBottomInventory()
                        : view.getType() == InventoryType.CRAFTING ? null : view.getTopInventory();
                if (other != null) {
                    Map<Integer, ItemStack> left = other.addItem(current.clone());
                    view.setItem(raw, left.isEmpty() ? null : left.values().iterator().next());
                }
                break;
            }
            case PICKUP_ALL:
                player.setItemOnCursor(current);
                view.setItem(raw, null);
                break;
            case PICKUP_HALF: {
                int take = (current.getAmount() + 1) / 2;
                ItemStack taken = current.clone();
                taken.setAmount(take);
                player.setItemOnCursor(taken);
                if (current.getAmount() - take <= 0) {
                    view.setItem(raw, null);
                } else {
                    ItemStack rest = current.clone();
                    rest.setAmount(current.getAmount() - take);
                    view.setItem(raw, rest);
                }
                break;
            }
            case PLACE_ALL: {
                int total = cursor.getAmount() + (empty(current) ? 0 : current.getAmount());
                int max = Math.max(1, cursor.getMaxStackSize());
                ItemStack placed = cursor.clone();
                placed.setAmount(Math.min(total, max));
                view.setItem(raw, placed);
                if (total > max) {
                    ItemStack rest = cursor.clone();
                    rest.setAmount(total - max);
                    player.setItemOnCursor(rest);
                } else {
                    player.setItemOnCursor(null);
                }
                break;
            }
            case PLACE_ONE: {
                int have = empty(current) ? 0 : current.getAmount();
                if (have >= Math.max(1, cursor.getMaxStackSize())) {
                    break;
                }
                ItemStack placed = cursor.clone();
                placed.setAmount(have + 1);
                view.setItem(raw, placed);
                if (cursor.getAmount() <= 1) {
                    player.setItemOnCursor(null);
                } else {
                    ItemStack rest = cursor.clone();
                    rest.setAmount(cursor.getAmount() - 1);
                    player.setItemOnCursor(rest);
                }
                break;
            }
            case SWAP_WITH_CURSOR:
                view.setItem(raw, cursor);
                player.setItemOnCursor(current);
                break;
            default:
                break;
        }
    }

    private static void close(Console console, String[] args) {
        player(console, args, "close <name>").closeInventory();
    }

    // ---- clicks in the world

    /**
     * rclick: PlayerInteractEvent (RIGHT_CLICK_AIR / RIGHT_CLICK_BLOCK), or on an entity
     * PlayerInteractAtEntityEvent then PlayerInteractEntityEvent. lclick: PlayerInteractEvent (LEFT_CLICK_AIR /
     * LEFT_CLICK_BLOCK), or on an entity EntityDamageByEntityEvent (ENTITY_ATTACK, 1 damage) and the damage.
     */
    private static void interact(Console console, String[] args, boolean right) {
        String usage = (right ? "rclick" : "lclick") + " <name> [air|block <x> <y> <z> [face]|entity <id>]";
        CraftPlayer player = player(console, args, usage);
        String what = args.length > 1 ? args[1].toLowerCase() : "air";
        ItemStack hand = player.getInventory().getItemInMainHand();
        if (empty(hand)) {
            hand = null;
        }
        if (what.equals("air")) {
            if (args.length > 2) {
                throw usage(usage);
            }
            call(new PlayerInteractEvent(player, right ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR, hand, null,
                    null));
        } else if (what.equals("block")) {
            if (args.length < 5 || args.length > 6) {
                throw usage(usage);
            }
            int x = Console.parseInt(args[2], "Usage: " + usage);
            int y = Console.parseInt(args[3], "Usage: " + usage);
            int z = Console.parseInt(args[4], "Usage: " + usage);
            BlockFace face;
            try {
                face = args.length == 6 ? BlockFace.valueOf(args[5].toUpperCase()) : BlockFace.UP;
            } catch (IllegalArgumentException ex) {
                throw new LineException("Unknown face " + args[5] + " (" + Arrays.toString(BlockFace.values()) + ")");
            }
            Block block = player.getWorld().getBlockAt(x, y, z);
            // Only the event is fired. A held block is not placed and the clicked block does not
            // react, as they would in the game.
            call(new PlayerInteractEvent(player, right ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, hand,
                    block, face));
        } else if (what.equals("entity")) {
            if (args.length != 3) {
                throw usage(usage);
            }
            CraftEntity target = entity(console, args[2], usage);
            if (right) {
                call(new PlayerInteractAtEntityEvent(player, target));
                call(new PlayerInteractEntityEvent(player, target));
            } else {
                // The damage is a fixed 1.0 whatever the player holds, with no knockback. In a
                // real hit, the damage comes from the held item and the player's attributes.
                EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, target,
                        DamageCause.ENTITY_ATTACK, 1.0);
                call(event);
                if (!event.isCancelled() && target instanceof CraftLivingEntity) {
                    ((CraftLivingEntity) target).applyDamage(event.getDamage());
                }
            }
        } else {
            throw usage(usage);
        }
    }

    // ---- moving

    private static void sneak(Console console, String[] args) {
        String usage = "sneak <name> [on|off]";
        CraftPlayer player = player(console, args, usage);
        boolean to;
        if (args.length == 1) {
            to = !player.isSneaking();
        } else if (args[1].equalsIgnoreCase("on") || args[1].equalsIgnoreCase("off")) {
            to = args[1].equalsIgnoreCase("on");
        } else {
            throw usage(usage);
        }
        PlayerToggleSneakEvent event = new PlayerToggleSneakEvent(player, to);
        call(event);
        if (!event.isCancelled()) {
            player.setSneaking(to);
        }
    }

    private static Location target(CraftPlayer player, String[] args, String usage) {
        if (args.length != 4 && args.length != 6) {
            throw usage(usage);
        }
        Location from = player.getLocation();
        Location to = new Location(from.getWorld(), parseDouble(args[1], usage), parseDouble(args[2], usage),
                parseDouble(args[3], usage), from.getYaw(), from.getPitch());
        if (args.length == 6) {
            to.setYaw((float) parseDouble(args[4], usage));
            to.setPitch((float) parseDouble(args[5], usage));
        }
        return to;
    }

    /** PlayerMoveEvent; unless cancelled (or the player was teleported meanwhile) it goes to the event's target. */
    private static void move(Console console, String[] args) {
        String usage = "move <name> <x> <y> <z> [yaw pitch]";
        CraftPlayer player = player(console, args, usage);
        Location to = target(player, args, usage);
        Location from = player.getLocation();
        PlayerMoveEvent event = new PlayerMoveEvent(player, from.clone(), to);
        call(event);
        if (event.isCancelled() || event.getTo() == null || !player.getLocation().equals(from)) {
            return;
        }
        // A destination that a listener changed is applied by moving the handle directly.
        // CraftBukkit instead teleports the player there with TeleportCause.PLUGIN.
        Location dest = event.getTo();
        EntityPlayer handle = player.getHandle();
        handle.lastYaw = handle.yaw;
        handle.lastPitch = handle.pitch;
        handle.yaw = dest.getYaw();
        handle.pitch = dest.getPitch();
        handle.setPosition(dest.getX(), dest.getY(), dest.getZ());
        // the client has used up any push it was given (setVelocity) by the time it walks
        handle.motX = handle.motY = handle.motZ = 0;
        handle.onGround = false;
        handle.onGround = player.isOnGround();
    }

    private static void tp(Console console, String[] args) {
        String usage = "tp <name> <x> <y> <z> [yaw pitch] [world]";
        CraftPlayer player = player(console, args, usage);
        String name = args.length == 5 || args.length == 7 ? args[args.length - 1] : null;
        Location to = target(player, name == null ? args : Arrays.copyOf(args, args.length - 1), usage);
        if (name != null) {
            World world = null;
            for (World w : console.getServer().getWorlds()) {
                world = w.getName().equals(name) ? w : world;
            }
            if (world == null) {
                console.getServer().addWorld(world = CraftWorld.create(console.getServer(), name));
            }
            to.setWorld(world);
        }
        if (player.teleport(to, TeleportCause.COMMAND)) {
            player.getHandle().onGround = false;
            player.getHandle().onGround = player.isOnGround();
            console.print("[server] Teleported " + player.getName() + " to " + describe(player.getLocation()));
        } else {
            console.print("[server] Teleport of " + player.getName() + " was cancelled");
        }
    }

    private static void hold(Console console, String[] args) {
        String usage = "hold <name> <slot 0-8>";
        CraftPlayer player = player(console, args, usage);
        if (args.length != 2) {
            throw usage(usage);
        }
        int slot = Console.parseInt(args[1], "Usage: " + usage);
        if (slot < 0 || slot > 8) {
            throw usage(usage);
        }
        PlayerItemHeldEvent event = new PlayerItemHeldEvent(player);
        call(event);
        if (!event.isCancelled()) {
            player.getInventory().setHeldItemSlot(slot);
        }
    }

    // ---- looking

    /** One entity: {@code #id TYPE "custom name" at x, y, z [health h] [state] [riding #v] [passengers #a #b]}. */
    static String describe(CraftEntity entity) {
        StringBuilder text = new StringBuilder("#").append(entity.getEntityId()).append(' ').append(entity.getType());
        if (entity instanceof Player) {
            text.append(' ').append(((Player) entity).getName());
        }
        if (entity.getCustomName() != null) {
            text.append(" \"").append(entity.getCustomName()).append('"');
        }
        text.append(" at ").append(describe(entity.getLocation()));
        if (entity.getHandle() instanceof EntityLiving) {
            text.append(" health ").append(CraftWorld.num(((EntityLiving) entity.getHandle()).getHealth()));
        }
        text.append(state(entity));
        Entity vehicle = entity.getVehicle();
        if (vehicle != null) {
            text.append(" riding #").append(vehicle.getEntityId());
        }
        List<Entity> passengers = entity.getPassengers();
        if (!passengers.isEmpty()) {
            text.append(" passengers");
            for (Entity passenger : passengers) {
                text.append(" #").append(passenger.getEntityId());
            }
        }
        return text.toString();
    }

    private static void entities(Console console, String[] args) {
        String usage = "entities <name> [radius]";
        CraftPlayer player = player(console, args, usage);
        if (args.length > 2) {
            throw usage(usage);
        }
        double radius = args.length == 2 ? parseDouble(args[1], usage) : ENTITIES_RADIUS;
        final Location at = player.getLocation();
        List<CraftEntity> found = new ArrayList<>();
        for (Entity e : player.getWorld().getEntities()) {
            if (e != player && !e.isDead() && e.getLocation().distanceSquared(at) <= radius * radius) {
                found.add((CraftEntity) e);
            }
        }
        final Map<CraftEntity, Double> distance = new HashMap<>();
        for (CraftEntity e : found) {
            distance.put(e, e.getLocation().distanceSquared(at));
        }
        Collections.sort(found, new Comparator<CraftEntity>() {
            @Override
            public int compare(CraftEntity a, CraftEntity b) {
                int c = Double.compare(distance.get(a), distance.get(b));
                return c != 0 ? c : Integer.compare(a.getEntityId(), b.getEntityId());
            }
        });
        String prefix = "[" + player.getName() + " entities] ";
        console.print(prefix + found.size() + " within " + CraftWorld.num(radius) + " of " + describe(at));
        for (CraftEntity e : found) {
            console.print(prefix + describe(e));
        }
    }

    private static void potions(Console console, String[] args) {
        CraftPlayer player = player(console, args, "potions <name>");
        String prefix = "[" + player.getName() + " potions] ";
        if (player.getActivePotionEffects().isEmpty()) {
            console.print(prefix + "none");
        }
        for (PotionEffect effect : player.getActivePotionEffects()) {
            console.print(prefix + effect.getType().getName() + " amplifier " + effect.getAmplifier() + " ticks "
                    + (effect.getDuration() == Integer.MAX_VALUE ? "infinite" : String.valueOf(effect.getDuration())));
        }
    }

    private static void hidden(Console console, String[] args) {
        CraftPlayer player = player(console, args, "hidden <name>");
        List<String> names = new ArrayList<>();
        for (UUID uuid : player.getHiddenPlayers()) {
            Player other = console.getServer().getPlayer(uuid);
            names.add(other != null ? other.getName() : uuid.toString());
        }
        console.print("[" + player.getName() + " hidden] " + (names.isEmpty() ? "none" : String.join(", ", names)));
    }

    // ---- lobby lines

    private static Class<?> gadgetsClass(Console console, String name) {
        Plugin plugin = console.getServer().getPluginManager().getPlugin(GADGETS_PLUGIN);
        if (plugin == null || !plugin.isEnabled()) {
            throw new LineException(GADGETS_PLUGIN + " is not enabled");
        }
        try {
            return Class.forName(GADGETS_PACKAGE + name, true, plugin.getClass().getClassLoader());
        } catch (ClassNotFoundException ex) {
            throw new LineException("No class " + GADGETS_PACKAGE + name + " in " + GADGETS_PLUGIN);
        }
    }

    /** Runs a reflective call; a failure inside the plug-in is printed with its stack trace. */
    private interface Call {
        Object run() throws Exception;
    }

    private static Object invoke(Console console, String what, Call call) {
        try {
            return call.run();
        } catch (InvocationTargetException ex) {
            console.getServer().log(what + " failed", ex.getCause() != null ? ex.getCause() : ex);
        } catch (ReflectiveOperationException ex) {
            console.getServer().log(what + " could not be called", ex);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            console.getServer().log(what + " failed", ex);
        }
        return null;
    }

    private static void gui(Console console, String[] args, String className, String usage) {
        CraftPlayer player = player(console, args, usage);
        if (args.length != 1) {
            throw usage(usage);
        }
        Class<?> gui = gadgetsClass(console, className);
        String what = "new " + gui.getSimpleName() + "(" + player.getName() + ")";
        try {
            java.lang.reflect.Constructor<?> make = gui.getConstructor(Player.class);
            invoke(console, what, () -> make.newInstance(player));
            return;
        } catch (NoSuchMethodException ex) {
            // no (Player) constructor (MorphsGui): pass the player's data as the hub does when it opens a submenu
        }
        Class<?> playerGadgets = gadgetsClass(console, "data.PlayerGadgets");
        Object data = loadGadgets(console, player);
        if (data == null) {
            console.print("[server] no gadgets data for " + player.getName());
            return;
        }
        invoke(console, what, () -> gui.getConstructor(Player.class, playerGadgets).newInstance(player, data));
    }

    /** GadgetsDatabase.getGadgets(uuid, name), or null. */
    private static Object loadGadgets(Console console, CraftPlayer player) {
        Class<?> database = gadgetsClass(console, "data.GadgetsDatabase");
        return invoke(console, "GadgetsDatabase.getGadgets", () -> database.getMethod("getGadgets", UUID.class,
                String.class).invoke(null, player.getUniqueId(), player.getName()));
    }

    /** The player's selected gadget (GadgetsDatabase.getGadgets(uuid, name).getGadget()) is activated. */
    private static void activate(Console console, String[] args) {
        String usage = "activate <name> [entity id|player]";
        CraftPlayer player = player(console, args, usage);
        if (args.length > 2) {
            throw usage(usage);
        }
        Entity target = null;
        if (args.length == 2) {
            Player other = console.getServer().getPlayerExact(args[1]);
            target = other != null ? other : entity(console, args[1], usage);
        }
        Class<?> playerGadgets = gadgetsClass(console, "data.PlayerGadgets");
        Class<?> gadgetClass = gadgetsClass(console, "modules.gadgets.Gadget");
        Object gadgets = loadGadgets(console, player);
        Object gadget = gadgets == null ? null
                : invoke(console, "PlayerGadgets.getGadget",
                        () -> playerGadgets.getMethod("getGadget").invoke(gadgets));
        if (gadget == null) {
            console.print("[server] no gadget selected");
            return;
        }
        final Entity on = target;
        Object id = invoke(console, "Gadget.getId", () -> gadgetClass.getMethod("getId").invoke(gadget));
        Object result = invoke(console, "Gadget.activate", () -> on == null
                ? gadgetClass.getMethod("activate", Player.class).invoke(gadget, player)
                : gadgetClass.getMethod("activate", Player.class, Entity.class).invoke(gadget, player, on));
        console.print("[server] " + player.getName() + " activated gadget " + id
                + (on != null ? " on #" + on.getEntityId() : "") + ": " + result);
    }

    /**
     * What a look at a mob shows beyond its type: " baby", a variant, colour or size, " powered",
     * " angry"; for an armour stand " invisible", " small" and the helmet. Empty for other entities.
     */
    static String state(CraftEntity entity) {
        StringBuilder text = new StringBuilder();
        if (entity instanceof CraftAgeable && !((CraftAgeable) entity).isAdult()
                || entity instanceof CraftZombie && ((CraftZombie) entity).isBaby()) {
            text.append(" baby");
        }
        Object variant = entity instanceof CraftHorse ? ((CraftHorse) entity).getVariant()
                : entity instanceof CraftSheep ? ((CraftSheep) entity).getColor()
                : entity instanceof CraftOcelot ? ((CraftOcelot) entity).getCatType()
                : entity instanceof CraftRabbit ? ((CraftRabbit) entity).getRabbitType()
                : entity instanceof CraftSkeleton ? ((CraftSkeleton) entity).getSkeletonType()
                : entity instanceof CraftZombie ? ((CraftZombie) entity).getVillagerProfession()
                : entity instanceof CraftSlime ? "size " + ((CraftSlime) entity).getSize() : null;
        if (variant != null) {
            text.append(' ').append(variant);
        }
        if (entity instanceof CraftCreeper && ((CraftCreeper) entity).isPowered()
                || entity instanceof CraftWolf && ((CraftWolf) entity).isAngry()) {
            text.append(entity instanceof CraftCreeper ? " powered" : " angry");
        }
        if (entity instanceof CraftArmorStand) {
            CraftArmorStand stand = (CraftArmorStand) entity;
            text.append(stand.isVisible() ? "" : " invisible").append(stand.isSmall() ? " small" : "")
                    .append(" helmet ").append(ItemPrinter.describe(stand.getEquipment().getHelmet()));
        }
        return text.toString();
    }

    /** What a mob's own AI would do on choosing a target: EntityTargetLivingEntityEvent, then the outcome. */
    private static void target(Console console, String[] args) {
        String usage = "target <entity id> <entity id|player>";
        if (args.length != 2) {
            throw usage(usage);
        }
        CraftEntity mob = entity(console, args[0], usage);
        Player other = console.getServer().getPlayerExact(args[1]);
        Entity target = other != null ? other : entity(console, args[1], usage);
        if (!(target instanceof org.bukkit.entity.LivingEntity)) {
            throw new LineException("#" + target.getEntityId() + " is not a living entity");
        }
        org.bukkit.event.entity.EntityTargetLivingEntityEvent event =
                new org.bukkit.event.entity.EntityTargetLivingEntityEvent(mob, (org.bukkit.entity.LivingEntity) target);
        // Only the event is fired. The mob's target is never set, and a target that a listener
        // swaps in with setTarget is not read, whereas a real mob takes the event's target.
        call(event);
        console.print("[server] #" + mob.getEntityId() + " " + mob.getType() + " targets #" + target.getEntityId()
                + " " + target.getType() + (event.isCancelled() ? ": cancelled" : ""));
    }
}
