/*
 * Holds the fixed registry of every gadget instance, keyed by id. The static block builds the
 * registry in one pass when the class loads, and lookups and read-only views are served from it.
 * Loading this class constructs each gadget listed. Each constructor builds an icon and schedules
 * that gadget's cooldown cleanup task, so the scheduler must already be usable at that point. The
 * registry is never changed after the static block. The registration order in that block is the
 * order in which ids() and gadgets() iterate. The class also exposes a shared set of blocks and a
 * small main method that prints every id.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import lombok.NonNull;

import org.bukkit.block.Block;

import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.AstroCreeperGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.AstroGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.AstroSnowmanGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.BatutGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.BowGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.CakeGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.CatsGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.ChickenEggsGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.ChickenGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.ColoredTailGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.CookiesGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.CryogenGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.DanceFloorGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.DiamondShowerGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.DiscoGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.ElytraGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.EnderpearlGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.FieryTailGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.FireworkGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.FountanGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.GhostsGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.GlowingGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.GoldenShowerGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.GravityGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.HeadJarGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.HookGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.HulkGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.IceShieldGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.IceStatueGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.LevitationGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.MagicBallGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.MelonGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.MeteorsGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.MobTowerGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.NauseaGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.NinjaGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.PaintballGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.PinataGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.PortalGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.PumpkinGrenadeGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.PumpkinsGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.RainGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.ReplacerGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.RodGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.ScareGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.ScareThingGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.ScarecrowGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.SheepGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.ShulkersGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.SilverfishGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.SlimeTowerGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.SnowBatutGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.SnowDiscoGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.SnowGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.SuicideGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.TerroristGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.TicTacToeGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.TntGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.WitchShopGadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl.WitherSkillsGadget;

public class GadgetStorage {

    /**
     * Public and mutable, backed by a plain HashSet with no synchronisation. Duplicate blocks are
     * decided by Block equality.
     */
    public static final Set<Block> PLACED_BLOCKS = new HashSet<>();

    /**
     * LinkedHashMap keeps registration order, so iteration follows the sequence of add calls below
     * rather than hashing of the ids.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static final Map<String, Gadget> GADGETS = new LinkedHashMap<>();

    static {
        // Moving a line here changes where that gadget appears in every iteration over ids() and
        // gadgets(). Each constructor runs here, including its icon building and task scheduling.
        add(new PaintballGadget());
        add(new TntGadget());
        add(new FireworkGadget());
        add(new MelonGadget());
        add(new HookGadget());
        add(new ReplacerGadget());
        add(new BowGadget());
        add(new CookiesGadget());
        add(new SheepGadget());
        add(new MeteorsGadget());
        add(new FieryTailGadget());
        add(new SnowGadget());
        add(new AstroGadget());
        add(new GhostsGadget());
        add(new RodGadget());
        add(new MagicBallGadget());
        add(new IceShieldGadget());
        add(new CatsGadget());
        add(new GoldenShowerGadget());
        add(new DiamondShowerGadget());
        add(new HulkGadget());
        add(new EnderpearlGadget());
        add(new ChickenGadget());
        add(new DiscoGadget());
        add(new NinjaGadget());
        add(new PinataGadget());
        add(new NauseaGadget());
        add(new BatutGadget());
        add(new DanceFloorGadget());
        add(new WitherSkillsGadget());
        add(new CryogenGadget());
        add(new GravityGadget());
        add(new ElytraGadget());
        add(new MobTowerGadget());
        add(new TerroristGadget());
        add(new CakeGadget());
        add(new LevitationGadget());
        add(new ChickenEggsGadget());
        add(new ColoredTailGadget());
        add(new SuicideGadget());
        add(new SlimeTowerGadget());
        add(new HeadJarGadget());
        add(new TicTacToeGadget());
        add(new FountanGadget());
        add(new RainGadget());
        add(new PortalGadget());
        add(new SilverfishGadget());
        add(new ScarecrowGadget());
        add(new PumpkinsGadget());
        add(new ScareGadget());
        add(new ScareThingGadget());
        add(new PumpkinGrenadeGadget());
        add(new GlowingGadget());
        add(new AstroCreeperGadget());
        add(new ShulkersGadget());
        add(new WitchShopGadget());
        add(new AstroSnowmanGadget());
        add(new IceStatueGadget());
        add(new SnowDiscoGadget());
        add(new SnowBatutGadget());
    }

    /**
     * Keyed by the gadget's own id. If two gadgets share an id, the later one replaces the earlier
     * one but keeps the first one's position in the order. A null gadget is rejected by the Lombok
     * null check before the put.
     */
    private static void add(@NonNull Gadget gadget) {
        GADGETS.put(gadget.getId(), gadget);
    }

    /**
     * Never returns null. An unknown id throws IllegalArgumentException whose message lists all
     * registered ids, and a null id fails the Lombok null check first.
     */
    public static Gadget get(@NonNull String id) {
        Gadget gadget = GADGETS.get(id);
        if (gadget == null)
            throw new IllegalArgumentException("No gadget " + id + " found, available: " + GADGETS.keySet());
        return gadget;
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static Set<String> ids() {
        return Collections.unmodifiableSet(GADGETS.keySet());
    }

    /**
     * A live unmodifiable view of the instances, in registration order.
     */
    public static Collection<Gadget> gadgets() {
        return Collections.unmodifiableCollection(GADGETS.values());
    }

    @SuppressWarnings("ConstantConditions")
    public static void main(String[] args) {
        System.out.print("{");
        for (String id : GADGETS.keySet()) {
            System.out.print(id + "=0, ");
        }
        System.out.print("}");
    }

}
