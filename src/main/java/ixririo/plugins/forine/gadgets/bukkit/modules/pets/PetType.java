/*
 * Defines a fixed catalogue of pet kinds, each pairing a Bukkit entity class with a display name,
 * an optional permission node and positional extra data, and knows how to spawn and show itself.
 * spawn creates the entity at a location and then applies shared setup from that data: horse
 * variant, sheep colour, cat type, baby with age lock unless flagged adult, and slime size 1.
 * Constants with bodies call super.spawn first and then adjust the returned entity, so their
 * settings win over the shared ones. getIcon maps the entity class to the server's entity name,
 * and getPetIcon writes that name into a spawn egg's EntityTag under the pet's display name.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.pets;

import lombok.NonNull;

import net.minecraft.server.v1_9_R2.EntityTypes;
import net.minecraft.server.v1_9_R2.NBTTagCompound;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemStack;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Bat;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Snowman;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.IHasIcon;

public enum PetType implements IHasIcon {

	/**
	 * Ocelot constants must pass an Ocelot.Type as data[0], because spawn casts it with no length
	 * check; a trailing true, as in PET_60 to PET_63, keeps the cat adult.
	 */
	PET_0(Ocelot.class, "Маленький Оцелот", null, Ocelot.Type.WILD_OCELOT),
	PET_1(Ocelot.class, "Рыжий котёнок", "vip", Ocelot.Type.RED_CAT),
	PET_2(Ocelot.class, "Чёрный котёнок", null, Ocelot.Type.BLACK_CAT),
	PET_3(Ocelot.class, "Сиамский котёнок", null, Ocelot.Type.SIAMESE_CAT),

	/**
	 * Sheep constants must supply a DyeColor as data[0] for the same unguarded cast; without a
	 * trailing true they spawn as age-locked babies.
	 */
	PET_4(Sheep.class, "Маленькая Белая овечка", null, DyeColor.WHITE),
	PET_5(Sheep.class, "Маленькая Оранжевая овечка", null, DyeColor.ORANGE),
	PET_6(Sheep.class, "Маленькая Малиновая овечка", null, DyeColor.MAGENTA),
	PET_7(Sheep.class, "Маленькая Голубая овечка", null, DyeColor.LIGHT_BLUE),
	PET_8(Sheep.class, "Маленькая Жёлтая овечка", null, DyeColor.YELLOW),
	PET_9(Sheep.class, "Маленькая Лаймовая овечка", null, DyeColor.LIME),
	PET_10(Sheep.class, "Маленькая Розовая овечка", null, DyeColor.PINK),
	PET_11(Sheep.class, "Маленькая Тёмно-серая овечка", null, DyeColor.GRAY),
	PET_12(Sheep.class, "Маленькая Серая овечка", null, DyeColor.SILVER),
	PET_13(Sheep.class, "Маленькая Бирюзовая овечка", null, DyeColor.CYAN),
	PET_14(Sheep.class, "Маленькая Фиолетовая овечка", null, DyeColor.PURPLE),
	PET_15(Sheep.class, "Маленькая Синяя овечка", null, DyeColor.BLUE),
	PET_16(Sheep.class, "Маленькая Коричневая овечка", null, DyeColor.BROWN),
	PET_17(Sheep.class, "Маленькая Зелёная овечка", null, DyeColor.GREEN),
	PET_18(Sheep.class, "Маленькая Красная овечка", null, DyeColor.RED),
	PET_19(Sheep.class, "Маленькая Чёрная овечка", null, DyeColor.BLACK),

	PET_21(Wolf.class, "Волк", null),
	/**
	 * Base spawn skips the baby step for this constant by identity, so the wolf stays adult before
	 * the override makes it angry.
	 */
	PET_22(Wolf.class, "Злой волк", null) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((Wolf) entity).setAngry(true);

			return entity;
		}
	},

	/**
	 * The constructor turns "premium" into the node "forine.premium"; a null permission leaves the
	 * pet with no node.
	 */
	PET_23(Pig.class, "Свин", "premium"),
	PET_24(Cow.class, "Корова", "lord"),
	PET_25(Chicken.class, "Курица", null),
	PET_26(Rabbit.class, "Маленький Кролик", null),
	PET_27(MushroomCow.class, "Грибная корова", null),
	PET_28(Slime.class, "Слизень", null),
	PET_29(Villager.class, "Житель", "sponsor"),
	/**
	 * Zombie is not Ageable, so base spawn leaves it alone; the override makes it a baby and
	 * passes a null profession, so no villager profession is set.
	 */
	PET_30(Zombie.class, "Маленький Зомби", null) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((Zombie) entity).setBaby(true);
			((Zombie) entity).setVillagerProfession(null);

			return entity;
		}
	},
	/**
	 * PigZombie is not Ageable either, so the baby flag is set here as for PET_30.
	 */
	PET_31(PigZombie.class, "Маленький Свинозомби", null) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((PigZombie) entity).setBaby(true);

			return entity;
		}
	},
	PET_32(Creeper.class, "Крипер", null),
	PET_33(Spider.class, "Паук", null),
	PET_34(CaveSpider.class, "Пещерный паук", null),
	PET_35(Silverfish.class, "Чешуйница", null),
	PET_36(Endermite.class, "Чешуйница Края", "legend"),
	/**
	 * A variant without a trailing true gives a donkey that base spawn then turns into an
	 * age-locked baby.
	 */
	PET_37(Horse.class, "Осёл", null, Horse.Variant.DONKEY),
	PET_38(Horse.class, "Мул", null, Horse.Variant.MULE),
	/**
	 * With no data, the length guard in spawn skips setVariant, so the horse keeps its spawned
	 * variant but is still made a baby.
	 */
	PET_39(Horse.class, "Лошадь", null),
	PET_40(MagmaCube.class, "Лавовый слизень", "titan"),
	PET_41(Bat.class, "Летучая мышь", null),

	PET_42(Sheep.class, "Большая Белая овечка", null, DyeColor.WHITE, true),
	PET_43(Sheep.class, "Большая Оранжевая овечка", null, DyeColor.ORANGE, true),
	PET_44(Sheep.class, "Большая Малиновая овечка", null, DyeColor.MAGENTA, true),
	PET_45(Sheep.class, "Большая Голубая овечка", null, DyeColor.LIGHT_BLUE, true),
	PET_46(Sheep.class, "Большая Лаймовая овечка", null, DyeColor.LIME, true),
	PET_47(Sheep.class, "Большая Розовая овечка", null, DyeColor.PINK, true),
	PET_48(Sheep.class, "Большая Тёмно-серая овечка", null, DyeColor.GRAY, true),
	PET_49(Sheep.class, "Большая Серая овечка", null, DyeColor.SILVER, true),
	PET_50(Sheep.class, "Большая Бирюзовая овечка", null, DyeColor.CYAN, true),
	PET_51(Sheep.class, "Большая Фиолетовая овечка", null, DyeColor.PURPLE, true),
	PET_52(Sheep.class, "Большая Синяя овечка", null, DyeColor.BLUE, true),
	PET_53(Sheep.class, "Большая Коричневая овечка", null, DyeColor.BROWN, true),
	PET_54(Sheep.class, "Большая Зелёная овечка", null, DyeColor.GREEN, true),
	PET_55(Sheep.class, "Большая Красная овечка", null, DyeColor.RED, true),
	PET_56(Sheep.class, "Большая Чёрная овечка", null, DyeColor.BLACK, true),
	PET_57(Sheep.class, "Большая Жёлтая овечка", null, DyeColor.YELLOW, true),

	PET_58(Horse.class, "Зомби-лошадь", null, Horse.Variant.UNDEAD_HORSE),
	PET_59(Horse.class, "Скелетная лошадь", null, Horse.Variant.SKELETON_HORSE),

	PET_60(Ocelot.class, "Большой Оцелот", null, Ocelot.Type.WILD_OCELOT, true),
	PET_61(Ocelot.class, "Большой Рыжий кот", null, Ocelot.Type.RED_CAT, true),
	PET_62(Ocelot.class, "Большой Чёрный кот", null, Ocelot.Type.BLACK_CAT, true),
	PET_63(Ocelot.class, "Большой Сиамский кот", null, Ocelot.Type.SIAMESE_CAT, true),

	PET_64(IronGolem.class, "Железный голем", null),
	PET_65(Snowman.class, "Снеговик", null),
	/**
	 * Base spawn sets every Slime to size 1; this override runs afterwards and raises it to 2.
	 */
	PET_66(Slime.class, "Средний слизень", null) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((Slime) entity).setSize(2);

			return entity;
		}
	},
	/**
	 * MagmaCube is a Slime subtype, so base spawn first sets size 1 and this override then sets 2.
	 */
	PET_67(MagmaCube.class, "Средний лавовый слизень", null) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((MagmaCube) entity).setSize(2);

			return entity;
		}
	},
	PET_68(Zombie.class, "Маленький зомби-житель", null) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((Zombie) entity).setBaby(true);
			((Zombie) entity).setVillagerProfession(Villager.Profession.FARMER);

			return entity;
		}
	},
	/**
	 * spawn reads no data for a PigZombie, since it matches none of the Horse, Sheep, Ocelot,
	 * Ageable or Slime branches, so this pet keeps the age it spawns with.
	 */
	PET_69(PigZombie.class, "Большой свинозомби", null, true),
	/**
	 * Base spawn touches no equipment, so the items set here stay as given; passing null to
	 * setItemInOffHand empties the off hand.
	 */
	PET_70(Skeleton.class, "Скелет-иссушитель", null) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((Skeleton) entity).setSkeletonType(Skeleton.SkeletonType.WITHER);
			((Skeleton) entity).getEquipment().setItemInMainHand(new ItemStack(Material.YELLOW_FLOWER));
			((Skeleton) entity).getEquipment().setItemInOffHand(null);
			((Skeleton) entity).getEquipment().setHelmet(new ItemStack(Material.STONE_BUTTON));

			return entity;
		}
	},
	PET_71(Skeleton.class, "Скелет", null) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((Skeleton) entity).setSkeletonType(Skeleton.SkeletonType.NORMAL);
			((Skeleton) entity).getEquipment().setItemInMainHand(new ItemStack(Material.RED_ROSE));
			((Skeleton) entity).getEquipment().setItemInOffHand(null);
			((Skeleton) entity).getEquipment().setHelmet(new ItemStack(Material.STONE_BUTTON));

			return entity;
		}
	},
	PET_72(Zombie.class, "Хеллоуниский зомби", null) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((Zombie) entity).setBaby(true);
			((Zombie) entity).setVillagerProfession(null);
			((Zombie) entity).getEquipment().setHelmet(new ItemStack(Material.PUMPKIN));

			return entity;
		}
	},
	/**
	 * The null data[0] is never read because a Rabbit is not a Horse, Sheep or Ocelot; the true in
	 * data[1] skips the baby step, and setAdult repeats that.
	 */
	PET_73(Rabbit.class, "Большой коричневый кролик", null, null, true) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((Rabbit) entity).setRabbitType(Rabbit.Type.BROWN);
			((Rabbit) entity).setAdult();

			return entity;
		}
	},
	/**
	 * The adult flag in data[1] keeps this rabbit full size; only its type is changed afterwards.
	 */
	PET_74(Rabbit.class, "Кролик-убийца", null, null, true) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((Rabbit) entity).setRabbitType(Rabbit.Type.THE_KILLER_BUNNY);

			return entity;
		}
	},
	PET_75(Horse.class, "Большая зомби-лошадь", null, Horse.Variant.UNDEAD_HORSE, true),
	PET_76(Horse.class, "Большая лошадь-скелет", null, Horse.Variant.SKELETON_HORSE, true),
	PET_77(Witch.class, "Ведьма", null),
	PET_78(Creeper.class, "Заряженный крипер", null) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((Creeper) entity).setPowered(true);

			return entity;
		}
	},
	/**
	 * Base spawn applies the HORSE variant and, because of the adult flag, leaves it grown; the
	 * override then sets both style and colour to white.
	 */
	PET_79(Horse.class, "Белая лошадь", null, Horse.Variant.HORSE, true) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Horse entity = (Horse) super.spawn(loc);

			entity.setStyle(Horse.Style.WHITE);
			entity.setColor(Horse.Color.WHITE);

			return entity;
		}
	},
	PET_80(Snowman.class, "Снеговик", null) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Snowman entity = (Snowman) super.spawn(loc);

			entity.getEquipment().setHelmet(new ItemStack(Material.STONE_BUTTON));

			return entity;
		}
	},
	/**
	 * The adult flag makes base spawn skip the baby step, so the override makes the rabbit a baby
	 * and locks its age itself.
	 */
	PET_81(Rabbit.class, "Коричневый кролик", null, null, true) {
		@Override
		public Entity spawn(@NonNull Location loc) {
			Entity entity = super.spawn(loc);

			((Rabbit) entity).setRabbitType(Rabbit.Type.BROWN);
			((Rabbit) entity).setBaby();
			((Rabbit) entity).setAgeLock(true);

			return entity;
		}
	};

	/**
	 * Passed directly to World.spawn, and compared by identity with EntityType entity classes in
	 * getIcon.
	 */
	public final Class<? extends Entity> entityClass;
	/**
	 * Display name, shown on the icon in yellow.
	 */
	public final String name;
	/**
	 * Either "forine." followed by the given suffix, or null when the pet has no node.
	 */
	public final String perm;
	/**
	 * Positional settings read by spawn: data[0] is a horse variant, sheep colour or cat type, and
	 * data[1] equal to Boolean.TRUE marks an adult pet.
	 */
	private final Object[] data;

	PetType(Class<? extends Entity> entityClass, String name, String perm, Object... data) {
		this.entityClass = entityClass;
		this.name = name;
		// For example "vip" becomes "forine.vip".
		this.perm = perm != null ? "forine." + perm : null;
		this.data = data;
	}

	public Entity spawn(@NonNull Location loc) {
		// World.spawn creates the entity as an instance of entityClass, which the casts below and
		// in the overrides depend on.
		Entity entity = loc.getWorld().spawn(loc, entityClass);

		// Only this branch checks the length, since PET_39 supplies no data; the sheep and ocelot
		// branches assume data[0] exists.
		if (entity instanceof Horse && data.length > 0)
			((Horse) entity).setVariant((Horse.Variant) data[0]);

		if (entity instanceof Sheep)
			((Sheep) entity).setColor((DyeColor) data[0]);

		if (entity instanceof Ocelot)
			((Ocelot) entity).setCatType((Ocelot.Type) data[0]);

		// data[1] == true marks an adult pet
		if (entity instanceof Ageable && this != PET_22 && !(data.length > 1 && Boolean.TRUE.equals(data[1]))) {
			((Ageable) entity).setBaby();
			((Ageable) entity).setAgeLock(true);
		}

		// This also matches MagmaCube; overrides that want a larger cube set the size after this
		// runs.
		if (entity instanceof Slime)
			((Slime) entity).setSize(1);

		return entity;
	}

	@Override
	public ItemStack getIcon(Player player) {
		EntityType type = null;

		// Takes the first EntityType whose entity class is exactly entityClass; subtypes do not
		// match.
		for (EntityType t : EntityType.values()) {
			if (t.getEntityClass() == entityClass) {
				type = t;
				break;
			}
		}

		// The numeric type id is turned into the server's registered entity name; "Unknown" is
		// used when no EntityType matched.
		String entityId = type != null ? EntityTypes.getName(EntityTypes.a(type.getTypeId())) : "Unknown";

		return getPetIcon(this, entityId);
	}

	/**
	 * Gets pet icon.
	 *
	 * @param pet      A pet to get icon of.
	 * @param entityId Entity id to put in the spawn egg's EntityTag.
	 * @return Pet icon.
	 */
	private ItemStack getPetIcon(PetType pet, String entityId) {
		// The §e formatting code colours the item name yellow.
		ItemStack icon = ItemUtils.getItem(Material.MONSTER_EGG, "§e" + pet.name);

		// asNMSCopy yields a server-side copy, so the tags below are written to that copy and not
		// to icon.
		net.minecraft.server.v1_9_R2.ItemStack nms = CraftItemStack.asNMSCopy(icon);

		NBTTagCompound tag = nms.getTag();
		// A new stack may have no tag compound, so one is created and attached before EntityTag is
		// added.
		if (tag == null) nms.setTag(tag = new NBTTagCompound());

		NBTTagCompound entityTag = new NBTTagCompound();
		// The spawn egg reads this id to decide which mob it shows and spawns.
		entityTag.setString("id", entityId);
		tag.set("EntityTag", entityTag);

		// asCraftMirror wraps the modified server stack, so the returned item carries the
		// EntityTag.
		return CraftItemStack.asCraftMirror(nms);
	}

}
