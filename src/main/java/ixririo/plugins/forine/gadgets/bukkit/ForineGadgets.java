/*
 * Main plugin class that wires the cosmetics modules into the server. On enable it stores the
 * singleton, connects GadgetsDatabase and registers a level-up listener that grants rewards from
 * LeveledObjects. Outside API mode it also starts the wing, hat and rating tasks, hooks into
 * parkour, and registers join and quit handlers that restore a player's saved helmet, suit,
 * effect, pet and spirit from PlayerGadgets and release them on quit. A repeating task removes
 * labelled pets whose owners are offline, and an op-only command and a stick listener share the
 * gadget field for testing.
 */
package ixririo.plugins.forine.gadgets.bukkit;

import java.util.Arrays;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.exp.bukkit.events.ForineLevelUpdateEvent;
import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;
import ixririo.plugins.forine.gadgets.bukkit.data.suits.PartType;
import ixririo.plugins.forine.gadgets.bukkit.events.ForineHelmetSetEvent;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.banners.BannerType;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.hats.AnimatedHatTask;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.hats.HatType;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.SuitManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.EffectType;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.EffectsManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;
import ixririo.plugins.forine.gadgets.bukkit.modules.morphs.MorphManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.music.MusicManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.music.RecordType;
import ixririo.plugins.forine.gadgets.bukkit.modules.pets.PetManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.pets.PetType;
import ixririo.plugins.forine.gadgets.bukkit.modules.spirits.SpiritManager;
import ixririo.plugins.forine.gadgets.bukkit.modules.spirits.SpiritType;
import ixririo.plugins.forine.gadgets.bukkit.modules.wings.WingsManager;
import ixririo.plugins.forine.gadgets.bukkit.utils.ConfigGenerator;
import ixririo.plugins.forine.parkour.bukkit.ForineParkour;
import ixririo.plugins.forine.settings.data.SettingsDatabase;
import ixririo.plugins.forine.sql.api.SQLConnectionAPI;
import ixririo.plugins.objects.CustomObjects;

public class ForineGadgets extends JavaPlugin {

    public static final boolean DEBUG = false;

    /**
     * Set at the start of onEnable; isApi, getDropCase and getInstance read it, so they must not
     * be called before the plugin is enabled.
     */
    private static ForineGadgets instance;

    /**
     * Defaults to false for every player. It is replaced only outside API mode, and only when
     * ForineParkour is loaded.
     */
    private Function<Player, Boolean> parkouring = p -> false;

    /**
     * Gadget chosen with "/g gad <id>", null until then; one field is shared by every op, and the
     * stick listener activates it.
     */
    private Gadget gadget;

    /**
     * Reads apiMode from the live config on each call. In API mode onEnable registers only the
     * level-up listener and the pet cleanup task.
     */
    public static boolean isApi() {
        return instance.getConfig().getBoolean("apiMode");
    }

    @Override
    public void onEnable() {
        // Assigned first so that static helpers used later during enabling can reach this
        // instance.
        instance = this;

        CustomObjects.setInstance(this);

        // Writes the bundled config only when none exists yet, before the getConfig reads below.
        saveDefaultConfig();
        registerDebugComand();

        // The database needs its connection before any listener below can load or save gadgets.
        GadgetsDatabase.setConnection(SQLConnectionAPI.getConnection(this));

        Bukkit.getPluginManager().registerEvents(new Listener() {

            @EventHandler
            public void onForineLevelChangeEvent(ForineLevelUpdateEvent e) {
                // Only level gains are handled; an equal or lower new level returns at once.
                if (e.getFrom() >= e.getTo()) return;
                // Walks every multiple of ten from 0 up to the new level inclusive, starting at 0
                // rather than the old level, so each gain passes every reward up to the new level
                // to addObject. Example: going from 25 to 31 checks 0, 10, 20 and 30; 0 has no
                // entry, the other three are added, and each one is saved separately.
                for (int lvl = 0; lvl <= e.getTo(); lvl++) {
                    if (lvl % 10 != 0) continue;
                    Object object = LeveledObjects.getObjectByLevel(lvl);
                    if (object == null) continue;
                    Player player = e.getPlayer();
                    PlayerGadgets gadgets = GadgetsDatabase.getGadgets(player.getUniqueId(), player.getName());
                    // With no stored record there is nothing to add to, so the loop moves on to
                    // the next level.
                    if (gadgets == null) continue;
                    gadgets.addObject(object);
                    GadgetsDatabase.saveGadgets(gadgets);
                }
            }

        }, this);

        if (!isApi()) {
            WingsManager.load();

            // Repeats the animated-hat task with a period of 1, in Sched's units.
            Sched.repeat(new AnimatedHatTask(), 1);

            if (getConfig().getBoolean("recalculateRating")) {
                RatingRecalculations.initScheduler();
            }

            // The lookup is swapped in only when ForineParkour is present, so its class is not
            // touched otherwise.
            if (Bukkit.getPluginManager().getPlugin("ForineParkour") != null) {
                parkouring = p -> ForineParkour.getInstance().parkouring(p);
            }

            Bukkit.getPluginManager().registerEvents(new Listener() {

                @EventHandler(priority = EventPriority.HIGHEST)
                public void onAsyncPlayerPreLogin(AsyncPlayerPreLoginEvent e) {
                    // Logins already refused are skipped; HIGHEST priority runs after
                    // lower-priority handlers have set the result.
                    if (e.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) return;

                    // The returned record is not used here; only the lookup's effect inside
                    // GadgetsDatabase matters, and it runs on the async pre-login thread.
                    GadgetsDatabase.getGadgets(e.getUniqueId(), e.getName());
                }

                @EventHandler
                public void onPlayerJoin(PlayerJoinEvent e) {
                    Player player = e.getPlayer();

                    PlayerGadgets gadgets = GadgetsDatabase.getGadgets(player.getUniqueId(), player.getName());

                    // A player with no stored record keeps their current armor and gets no
                    // cosmetics.
                    if (gadgets == null) return;

                    // The stored use times become the gadgets' cooldowns for this player object.
                    gadgets.getGadgets().forEach((g, time) -> g.putCooldown(player, time));

                    // Other listeners may replace the helmet item through this event before it is
                    // put on.
                    ForineHelmetSetEvent event = new ForineHelmetSetEvent(player, gadgets);

                    event.setItem(gadgets.getHelmetItem());

                    Bukkit.getPluginManager().callEvent(event);

                    ItemStack helmet = event.getItem();

                    player.getInventory().setHelmet(helmet);

                    player.getInventory().setChestplate(gadgets.getSuitPart(PartType.CHESTPLATE));
                    player.getInventory().setLeggings(gadgets.getSuitPart(PartType.LEGGINGS));
                    player.getInventory().setBoots(gadgets.getSuitPart(PartType.BOOTS));

                    // Called after all four armor slots have been filled.
                    SuitManager.updateStatus(player);

                    if (gadgets.getEffect() != null) gadgets.getEffect().setTo(player);

                    if (gadgets.getPet() != null) {
                        try {
                            // Probes for the settings plugin's class. If it is absent, the
                            // exception lands in the catch below and the pet spawns without
                            // checking the player's spawn-pet setting.
                            Class.forName("ixririo.plugins.forine.settings.bukkit.BukkitSettings");
                            SettingsDatabase.modifySettings(player, settings -> {
                                // With settings present, the pet spawns only when the player's
                                // setting allows it.
                                if (settings.isSpawnPet()) {
                                    PetManager.setPet(player, gadgets.getPet());
                                }
                                return false;
                            });
                        } catch (Exception ex) {
                            System.err.println("Settings not found: " + ex);
                            PetManager.setPet(player, gadgets.getPet());
                        }
                    }

                    if (gadgets.getSpirit() != null) SpiritManager.setSpirit(player, gadgets.getSpirit());
                }

                @EventHandler
                public void onPlayerQuit(PlayerQuitEvent e) {
                    Player player = e.getPlayer();

                    EffectsManager.removePlayer(player);

                    MusicManager.removePlayer(player);
                    PetManager.removePlayer(player);
                    SpiritManager.removePlayer(player);
                    MorphManager.clearMorph(player);
                }

            }, this);

            // Both managers handle events of their own, and are registered only outside API mode.
            Bukkit.getPluginManager().registerEvents(new PetManager(), this);
            Bukkit.getPluginManager().registerEvents(new SpiritManager(), this);
        }

        // Removes named pets whose owner is no longer online
        Sched.repeat(() -> {
            // Only the first world in the server's list is scanned; entities in other worlds are
            // left alone.
            for (Entity entity : Bukkit.getWorlds().get(0).getEntities()) {
                if (entity.getCustomName() != null && entity.getCustomName().startsWith("§7Питомец ")) {
                    // The nickname is taken after the prefix plus a two-character color code, then
                    // matched exactly against online players.
                    String nick = entity.getCustomName().substring("§7Питомец §e".length());
                    if (Bukkit.getPlayerExact(nick) == null) entity.remove();
                }
            }
        }, 100);
    }

    @Override
    public void onDisable() {
        MusicManager.clearBlocks();
        PetManager.cleanup();
        SpiritManager.cleanup();
        MorphManager.cleanup();
    }

    public void registerDebugComand() {
        // Needs a "gadgets" command declared in plugin.yml; Bukkit's getCommand returns null for
        // an undeclared command.
        getCommand("gadgets").setExecutor((sender, command, label, args) -> {
            // The console is an operator but no player, so it is refused too.
            if (!sender.isOp() || !(sender instanceof Player)) {
                sender.sendMessage("§cонет");
                return true;
            }

            Player player = (Player) sender;
            // With no arguments only the usage line is shown; "config" and "updatesuit" are
            // accepted too but are not listed in it.
            if (args.length < 1) {
                player.sendMessage("§a/g <ban|hat|suit|eff|gad|mor|mus|pet|spir> <id>");
            } else {
                // The optional second argument is the id. Without it, most options print their
                // valid ids instead of acting.
                String id = args.length > 1 ? args[1] : null;

                switch (args[0]) {
                    case "ban":
                        if (id == null) {
                            player.sendMessage("§a" + Arrays.toString(BannerType.values()));
                        } else {
                            // Enum valueOf needs the exact constant name, such as BANNER_4; any
                            // other text throws IllegalArgumentException.
                            player.getInventory().setHelmet(BannerType.valueOf(id).getIcon(player));
                            player.sendMessage("§aBanner set");
                        }
                        break;
                    case "hat":
                        if (id == null) {
                            player.sendMessage("§a" + Arrays.toString(HatType.values()));
                        } else {
                            player.getInventory().setHelmet(HatType.valueOf(id).getIcon(player));
                            player.sendMessage("§aHat set");
                        }
                        break;
                    case "suit":
                        if (id == null) {
                            player.sendMessage("§a" + SuitManager.getIds());
                        } else {
                            Suit suit = SuitManager.getSuit(id);
                            if (suit == null) {
                                player.sendMessage("§c" + SuitManager.getIds());
                            } else {
                                player.getInventory().addItem(
                                        suit.getHelmet(),
                                        suit.getChestplate(),
                                        suit.getLeggings(),
                                        suit.getBoots()
                                );
                                player.sendMessage("§aSuit given");
                            }
                        }
                        break;
                    case "eff":
                        if (id == null) {
                            player.sendMessage("§a" + Arrays.toString(EffectType.values()));
                        } else {
                            EffectType.valueOf(id).setTo(player);
                            player.sendMessage("§aEffect set");
                        }
                        break;
                    case "gad":
                        if (id != null) {
                            // An id not in ids() gives null, and the reply then lists the valid
                            // ids.
                            Gadget gadget = GadgetStorage.ids().contains(id) ? GadgetStorage.get(id) : null;
                            if (gadget != null) {
                                // Stored in the plugin-wide field, so it replaces the gadget on
                                // every op's stick, not only this player's.
                                this.gadget = gadget;
                                player.sendMessage("§aГаджет установлен на " + id + ", возьми палку в руки и кликай, кликай!");
                                break;
                            } else player.sendMessage("§cДоступные гаджеты: " + GadgetStorage.ids());
                        } else player.sendMessage("§aДоступные гаджеты: " + GadgetStorage.ids());
                        break;
                    case "config":
                        ConfigGenerator.print();
                        player.sendMessage("§aConfig saved");
                        break;
                    case "mor":
                        player.sendMessage("§cMORPHS ARE NOT SUPPORTED");
                        break;
                    case "mus":
                        if (id != null) {
                            MusicManager.place(player, RecordType.valueOf(id));
                            player.sendMessage("§aMusic spawned");
                        } else player.sendMessage("§a" + Arrays.toString(RecordType.values()));
                        break;
                    case "pet":
                        if (id != null) {
                            PetManager.setPet(player, PetType.valueOf(id));
                            player.sendMessage("§aPet spawned");
                        } else player.sendMessage("§a" + Arrays.toString(PetType.values()));
                        break;
                    case "spir":
                        if (id != null) {
                            SpiritManager.setSpirit(player, SpiritType.valueOf(id));
                            player.sendMessage("§aSpirit spawned");
                        } else player.sendMessage("§a" + Arrays.toString(SpiritType.values()));
                        break;
                    case "updatesuit":
                        SuitManager.updateStatus(player);
                        player.sendMessage("§aSuit status updated");
                        break;
                    default:
                        player.sendMessage("§cInvalid option. Enter /g to get list of options");
                }
            }

            return true;
        });

        // "/g gad <id>" tells the op to take a stick and click; each click activates the stored
        // gadget.
        Bukkit.getPluginManager().registerEvents(new Listener() {

            @EventHandler
            public void onStickClick(PlayerInteractEvent e) {
                // Any left or right click with a stick by an op fires the gadget, including clicks
                // on blocks; PHYSICAL actions such as pressure plates are excluded, and nothing
                // fires until a gadget has been chosen.
                if (gadget != null && e.getAction() != Action.PHYSICAL && e.getPlayer().isOp()
                        && e.getItem() != null && e.getItem().getType() == Material.STICK) {
                    gadget.activate(e.getPlayer());
                }
            }

        }, this);
    }

    /**
     * Looks up a cosmetic's drop-case text under "drops.<id>", where the id is an enum constant's
     * name or a gadget's or suit's getId. Example: HatType.HAT_33 reads drops.HAT_33, and a
     * missing key returns the fixed fallback string. Any other type throws
     * IllegalArgumentException.
     */
    public static String getDropCase(Object obj) {
        String id;

        if (obj instanceof Enum) {
            id = ((Enum<?>) obj).name();
        } else if (obj instanceof Gadget) {
            id = ((Gadget) obj).getId();
        } else if (obj instanceof Suit) {
            id = ((Suit) obj).getId();
        } else {
            throw new IllegalArgumentException();
        }

        String s = instance.getConfig().getString("drops." + id);
        return s != null ? s : "классического";
    }

    /**
     * Returns the current parkouring check, which answers false for every player unless onEnable
     * replaced it.
     */
    public Function<Player, Boolean> getParkouring() {
        return parkouring;
    }

    public Gadget getGadget() {
        return gadget;
    }

    public static ForineGadgets getInstance() {
        return instance;
    }

}
