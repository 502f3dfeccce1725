/*
 * Holds one player's owned and selected cosmetics as a row of the "gadgets" table, with each
 * annotated field mapped to a column of the given SQL type. loadPlayerData rebuilds every field
 * from a ResultSet. addObject grants an item by its runtime type. The helmet and suit-part getters
 * turn the stored selections into ItemStacks. The worn suit and the owned suit parts are kept
 * separately, so owning a part does not put it on, and putting one on is not checked against
 * ownership here.
 */
package ixririo.plugins.forine.gadgets.bukkit.data;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.commons.sql.SQLBoilerplate;
import ixririo.commons.sql.annotations.DataField;
import ixririo.commons.sql.annotations.DataTable;
import ixririo.plugins.forine.gadgets.bukkit.data.suits.PartType;
import ixririo.plugins.forine.gadgets.bukkit.data.suits.SuitPart;
import ixririo.plugins.forine.gadgets.bukkit.data.suits.WearedSuit;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.banners.BannerType;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.hats.HatType;
import ixririo.plugins.forine.gadgets.bukkit.modules.armory.suits.Suit;
import ixririo.plugins.forine.gadgets.bukkit.modules.effects.EffectType;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;
import ixririo.plugins.forine.gadgets.bukkit.modules.morphs.MorphType;
import ixririo.plugins.forine.gadgets.bukkit.modules.music.RecordType;
import ixririo.plugins.forine.gadgets.bukkit.modules.pets.PetType;
import ixririo.plugins.forine.gadgets.bukkit.modules.spirits.SpiritType;
import ixririo.plugins.forine.sql.api.databases.players.entry.AbstractPlayerDataEntry;

/**
 * Lombok generates getters, setters and toString for every field, and equals/hashCode that also
 * include the superclass state.
 */
@DataTable(name = "gadgets")
@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
@ToString
public class PlayerGadgets extends AbstractPlayerDataEntry {

    /**Owned gadgets with their cooldowns*/
    @DataField(sqlType = "TEXT")
    private Map<Gadget, Long> gadgets = new HashMap<>();

    /**
     * A single gadget kept apart from the owned map; loadPlayerData resolves it by name through
     * GadgetStorage and leaves it null when the column is null or holds the text "null".
     */
    @DataField(sqlType = "VARCHAR(20)")
    private Gadget gadget;

    /**Owned spirits*/
    @DataField(sqlType = "TEXT")
    private Set<SpiritType> spirits = new HashSet<>();

    @DataField(sqlType = "VARCHAR(10)")
    private SpiritType spirit;

    /**Owned pets*/
    @DataField(sqlType = "TEXT")
    private Set<PetType> pets = new HashSet<>();

    @DataField(sqlType = "VARCHAR(10)")
    private PetType pet;

    /**Owned effects*/
    @DataField(sqlType = "TEXT")
    private Set<EffectType> effects = new HashSet<>();

    @DataField(sqlType = "VARCHAR(20)")
    private EffectType effect;

    /**Owned records*/
    @DataField(sqlType = "TEXT")
    private Set<RecordType> records = new HashSet<>();

    /**Owned hats*/
    @DataField(sqlType = "TEXT")
    private Set<HatType> hats = new HashSet<>();

    @DataField(sqlType = "VARCHAR(10)")
    private HatType hat;

    /**Owned banners*/
    @DataField(sqlType = "TEXT")
    private Set<BannerType> banners = new HashSet<>();

    @DataField(sqlType = "VARCHAR(10)")
    private BannerType banner;

    /**Owned suit parts*/
    @DataField(sqlType = "TEXT")
    private Set<SuitPart> suitParts = new HashSet<>();

    /**
     * Never null: the initializer and loadPlayerData both assign a fresh WearedSuit, which
     * getHelmetItem and getSuitPart dereference without a check.
     */
    @DataField(sqlType = "TEXT")
    private WearedSuit suit = new WearedSuit();

    /**Owned morphs*/
    @DataField(sqlType = "TEXT")
    private Set<MorphType> morphs = new HashSet<>();

    @DataField(sqlType = "VARCHAR(10)")
    private MorphType morph;

    /**Nickname prefix color*/
    @DataField(sqlType = "CHAR(1)")
    private String prefixColor;

    /**Nickname prefix colors*/
    @DataField(sqlType = "TEXT")
    private Set<String> prefixColors = new HashSet<>();

    @DataField(sqlType = "TEXT")
    private Set<String> openedWings = new HashSet<>();

    @DataField(sqlType = "VARCHAR(45)")
    private String wings;

    /**
     * loadPlayerData reads stars with no dedicated line, so the primitive-and-string pass at its
     * start is the only step there that can set it, as with prefixColor, wings and nickColor.
     */
    @DataField(sqlType = "INT")
    private int stars;

    @DataField(sqlType = "CHAR(1)")
    private String nickColor;

    /**
     * Clears all three sources that getHelmetItem checks, so it returns null until one is set
     * again.
     */
    public void clearHelmet() {
        this.banner = null;
        this.hat = null;
        suit.setHelmet(null);
    }

    /**
     * Checked in priority order: banner, then hat, then the worn suit's helmet. With both a banner
     * and a hat set, the banner icon is returned. The player is looked up by name and may be null
     * when offline.
     */
    public ItemStack getHelmetItem() {
        if (banner != null)
            return banner.getIcon(Bukkit.getPlayer(name));
        if (hat != null)
            return hat.getIcon(Bukkit.getPlayer(name));
        if (suit.getHelmet() != null && suit.getHelmet().getSuit() != null)
            return suit.getHelmet().getSuit().getHelmet();
        return null;
    }

    /**
     * The first switch picks the worn part for the slot, and the second takes that slot's item
     * from the part's Suit. A part worn in the CHESTPLATE slot therefore yields its suit's
     * chestplate.
     */
    public ItemStack getSuitPart(PartType type) {
        SuitPart part;
        switch (type) {
            case HELMET:
                part = this.suit.getHelmet();
                break;
            case CHESTPLATE:
                part = this.suit.getChestplate();
                break;
            case LEGGINGS:
                part = this.suit.getLeggings();
                break;
            case BOOTS:
                part = this.suit.getBoots();
                break;
            default:
                return null;
        }

        // An empty slot, or a part with no suit, falls through to null.
        if (part != null && part.getSuit() != null)
            switch (type) {
                case HELMET:
                    return part.getSuit().getHelmet();
                case CHESTPLATE:
                    return part.getSuit().getChestplate();
                case LEGGINGS:
                    return part.getSuit().getLeggings();
                case BOOTS:
                    return part.getSuit().getBoots();
                default:
                    return null;
            }

        return null;
    }

    /**
     * Dispatches on the runtime type; an object of any other type, including null, throws
     * IllegalArgumentException.
     */
    public void addObject(Object object) {
        if (object instanceof BannerType) {
            banners.add((BannerType) object);
        } else if (object instanceof HatType) {
            hats.add((HatType) object);
        } else if (object instanceof EffectType) {
            effects.add((EffectType) object);
        } else if (object instanceof Gadget) {
            // put replaces an existing entry, so granting an owned gadget again resets its
            // cooldown to 0.
            gadgets.put((Gadget) object, 0L);
        } else if (object instanceof MorphType) {
            morphs.add((MorphType) object);
        } else if (object instanceof RecordType) {
            records.add((RecordType) object);
        } else if (object instanceof PetType) {
            pets.add((PetType) object);
        } else if (object instanceof SpiritType) {
            spirits.add((SpiritType) object);
        } else if (object instanceof Suit) {
            // A whole Suit grants one SuitPart per PartType value, e.g. four parts if PartType
            // holds only the four slots switched on above.
            for (PartType part : PartType.values()) {
                suitParts.add(new SuitPart((Suit) object, part));
            }
        } else {
            throw new IllegalArgumentException("Can't add object " + object);
        }
    }

    /**
     * Linear scan comparing suit and type by reference, which matches only when both are the same
     * shared instances.
     */
    public boolean hasPart(Suit suit, PartType part) {
        for (SuitPart owned : this.suitParts) {
            if (owned.getSuit() == suit && owned.getType() == part) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing to write for a new player; the field initializers give empty collections, null
     * selections and zero stars.
     */
    @Override
    protected void createPlayerData(UUID player) {}

    @Override
    protected void loadPlayerData(ResultSet set) throws SQLException {
        // Runs first so the plain columns are set; the lines below then replace the collection,
        // enum and suit fields that need custom parsing.
        SQLBoilerplate.deserializePrimitivesAndStrings(this, set);

        // Null when the player is offline, as at the pre-login load. Cooldowns are then only kept
        // in the map, and the join handler pushes them.
        Player player = Bukkit.getPlayer(this.uuid);

        // Keys are resolved by name through GadgetStorage and values parsed as long cooldowns; the
        // parsed map replaces any earlier one.
        this.gadgets = SQLBoilerplate.parseMap(set.getString("gadgets"), GadgetStorage::get, Long::parseLong);

        if (player != null) {
            // The cooldowns are only applied to the gadget objects when the player is online at
            // load time.
            this.gadgets.forEach((g, cooldown) -> g.putCooldown(player, cooldown));
        }

        String gadget = set.getString("gadget");

        if (gadget != null && !gadget.equals("null"))
            this.gadget = GadgetStorage.get(gadget);

        this.spirits = SQLBoilerplate.parseSet(set.getString("spirits"), SpiritType::valueOf);
        // Single selections use safeEnum, while the owned sets use valueOf inside parseSet.
        this.spirit = SQLBoilerplate.safeEnum(SpiritType.class, set.getString("spirit"));
        this.pets = SQLBoilerplate.parseSet(set.getString("pets"), PetType::valueOf);
        this.pet = SQLBoilerplate.safeEnum(PetType.class, set.getString("pet"));
        this.effects = SQLBoilerplate.parseSet(set.getString("effects"), EffectType::valueOf);
        this.effect = SQLBoilerplate.safeEnum(EffectType.class, set.getString("effect"));
        this.records = SQLBoilerplate.parseSet(set.getString("records"), RecordType::valueOf);
        this.hats = SQLBoilerplate.parseSet(set.getString("hats"), HatType::valueOf);
        this.hat = SQLBoilerplate.safeEnum(HatType.class, set.getString("hat"));
        this.banners = SQLBoilerplate.parseSet(set.getString("banners"), BannerType::valueOf);
        this.banner = SQLBoilerplate.safeEnum(BannerType.class, set.getString("banner"));
        this.suitParts = SQLBoilerplate.parseSet(set.getString("suitParts"), SuitPart::new);
        // WearedSuit parses its own text form of the worn parts.
        this.suit = new WearedSuit(set.getString("suit"));
        this.morphs = SQLBoilerplate.parseSet(set.getString("morphs"), MorphType::valueOf);
        this.morph = SQLBoilerplate.safeEnum(MorphType.class, set.getString("morph"));
        // String::valueOf passes each element through unchanged, so the color and wing sets hold
        // the raw stored strings.
        this.prefixColors = SQLBoilerplate.parseSet(set.getString("prefixColors"), String::valueOf);
        this.openedWings = SQLBoilerplate.parseSet(set.getString("openedWings"), String::valueOf);
    }

}
