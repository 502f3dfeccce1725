/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/**
 * Entity types with their 1.9 savegame names, Bukkit interfaces and numeric type ids. Only the types
 * the plug-in spawns, launches or lists as pets (plus PLAYER, LIGHTNING and UNKNOWN) are here.
 */
public enum EntityType {
    DROPPED_ITEM("Item", Item.class, 1),
    ARROW("Arrow", Arrow.class, 10),
    SNOWBALL("Snowball", Snowball.class, 11),
    FIREBALL("Fireball", LargeFireball.class, 12),
    ENDER_PEARL("ThrownEnderpearl", EnderPearl.class, 14),
    WITHER_SKULL("WitherSkull", WitherSkull.class, 19),
    PRIMED_TNT("PrimedTnt", TNTPrimed.class, 20),
    FALLING_BLOCK("FallingSand", FallingBlock.class, 21),
    FIREWORK("FireworksRocketEntity", Firework.class, 22),
    ARMOR_STAND("ArmorStand", ArmorStand.class, 30),
    CREEPER("Creeper", Creeper.class, 50),
    SKELETON("Skeleton", Skeleton.class, 51),
    SPIDER("Spider", Spider.class, 52),
    ZOMBIE("Zombie", Zombie.class, 54),
    SLIME("Slime", Slime.class, 55),
    PIG_ZOMBIE("PigZombie", PigZombie.class, 57),
    CAVE_SPIDER("CaveSpider", CaveSpider.class, 59),
    SILVERFISH("Silverfish", Silverfish.class, 60),
    MAGMA_CUBE("LavaSlime", MagmaCube.class, 62),
    BAT("Bat", Bat.class, 65),
    WITCH("Witch", Witch.class, 66),
    ENDERMITE("Endermite", Endermite.class, 67),
    SHULKER("Shulker", Shulker.class, 69),
    PIG("Pig", Pig.class, 90),
    SHEEP("Sheep", Sheep.class, 91),
    COW("Cow", Cow.class, 92),
    CHICKEN("Chicken", Chicken.class, 93),
    WOLF("Wolf", Wolf.class, 95),
    MUSHROOM_COW("MushroomCow", MushroomCow.class, 96),
    SNOWMAN("SnowMan", Snowman.class, 97),
    OCELOT("Ozelot", Ocelot.class, 98),
    IRON_GOLEM("VillagerGolem", IronGolem.class, 99),
    HORSE("EntityHorse", Horse.class, 100),
    RABBIT("Rabbit", Rabbit.class, 101),
    VILLAGER("Villager", Villager.class, 120),
    LIGHTNING(null, LightningStrike.class, -1),
    PLAYER(null, Player.class, -1),
    UNKNOWN(null, null, -1);

    private final String name;
    private final Class<? extends Entity> clazz;
    private final short typeId;

    EntityType(String name, Class<? extends Entity> clazz, int typeId) {
        this.name = name;
        this.clazz = clazz;
        this.typeId = (short) typeId;
    }

    /** The savegame name (null for types that are never saved). */
    public String getName() {
        return name;
    }

    /** The Bukkit interface of this type (null for UNKNOWN). */
    public Class<? extends Entity> getEntityClass() {
        return clazz;
    }

    /** The numeric 1.9 entity id (-1 when the type has none). */
    public short getTypeId() {
        return typeId;
    }
}
