/** Stand-in for NMS v1_9_R2: entity type ids and savegame names (1.9 numbering) of the stand-in classes. */
package net.minecraft.server.v1_9_R2;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers only the classes below, so a(int) gives null for other ids the real 1.9 table knows,
 * such as experience orbs (2) or minecarts, and getName gives null for classes not listed.
 */
public class EntityTypes {

    private static final Map<Integer, Class<? extends Entity>> BY_ID = new HashMap<>();
    private static final Map<Class<? extends Entity>, String> NAMES = new HashMap<>();

    static {
        add(EntityItem.class, "Item", 1);
        add(EntityLeash.class, "LeashKnot", 8);
        add(EntityArrow.class, "Arrow", 10);
        add(EntitySnowball.class, "Snowball", 11);
        add(EntityLargeFireball.class, "Fireball", 12);
        add(EntityEnderPearl.class, "ThrownEnderpearl", 14);
        add(EntityPotion.class, "ThrownPotion", 16);
        add(EntityWitherSkull.class, "WitherSkull", 19);
        add(EntityTNTPrimed.class, "PrimedTnt", 20);
        add(EntityFallingBlock.class, "FallingSand", 21);
        add(EntityFireworks.class, "FireworksRocketEntity", 22);
        add(EntityArmorStand.class, "ArmorStand", 30);
        add(EntityCreeper.class, "Creeper", 50);
        add(EntitySkeleton.class, "Skeleton", 51);
        add(EntitySpider.class, "Spider", 52);
        add(EntityZombie.class, "Zombie", 54);
        add(EntitySlime.class, "Slime", 55);
        add(EntityPigZombie.class, "PigZombie", 57);
        add(EntityCaveSpider.class, "CaveSpider", 59);
        add(EntitySilverfish.class, "Silverfish", 60);
        add(EntityMagmaCube.class, "LavaSlime", 62);
        add(EntityBat.class, "Bat", 65);
        add(EntityWitch.class, "Witch", 66);
        add(EntityEndermite.class, "Endermite", 67);
        add(EntityShulker.class, "Shulker", 69);
        add(EntityPig.class, "Pig", 90);
        add(EntitySheep.class, "Sheep", 91);
        add(EntityCow.class, "Cow", 92);
        add(EntityChicken.class, "Chicken", 93);
        add(EntityWolf.class, "Wolf", 95);
        add(EntityMushroomCow.class, "MushroomCow", 96);
        add(EntitySnowman.class, "SnowMan", 97);
        add(EntityOcelot.class, "Ozelot", 98);
        add(EntityIronGolem.class, "VillagerGolem", 99);
        add(EntityHorse.class, "EntityHorse", 100);
        add(EntityRabbit.class, "Rabbit", 101);
        add(EntityVillager.class, "Villager", 120);
    }

    private static void add(Class<? extends Entity> type, String name, int id) {
        BY_ID.put(id, type);
        NAMES.put(type, name);
    }

    /** The class for a type id, or null. */
    public static Class<? extends Entity> a(int id) {
        return BY_ID.get(id);
    }

    /** The savegame name of a class, or null. */
    public static String getName(Class<? extends Entity> type) {
        return NAMES.get(type);
    }
}
