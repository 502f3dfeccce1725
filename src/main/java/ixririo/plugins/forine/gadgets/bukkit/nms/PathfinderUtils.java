/*
 * Rewrites the AI goals of mobs by reaching from Bukkit entities through CraftEntity.getHandle to
 * server-side EntityInsentient objects. Each method casts the handle, so an entity that is not
 * such a mob fails with ClassCastException. Goals are either added on top of what the mob already
 * has, or added after clearGoals has emptied both selectors. The first argument of goalSelector.a
 * is the priority.
 */
package ixririo.plugins.forine.gadgets.bukkit.nms;

import java.util.Set;

import net.minecraft.server.v1_9_R2.ControllerMove;
import net.minecraft.server.v1_9_R2.EntityAnimal;
import net.minecraft.server.v1_9_R2.EntityCreature;
import net.minecraft.server.v1_9_R2.EntityHuman;
import net.minecraft.server.v1_9_R2.EntityInsentient;
import net.minecraft.server.v1_9_R2.EntitySlime;
import net.minecraft.server.v1_9_R2.PathfinderGoal;
import net.minecraft.server.v1_9_R2.PathfinderGoalFloat;
import net.minecraft.server.v1_9_R2.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_9_R2.PathfinderGoalRandomLookaround;
import net.minecraft.server.v1_9_R2.PathfinderGoalRandomStroll;

import org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.ReflectionUtils;
import ixririo.plugins.forine.gadgets.bukkit.nms.goals.PathfinderGoalFollowPlayer;
import ixririo.plugins.forine.gadgets.bukkit.nms.goals.PathfinderGoalWalkAround;

public class PathfinderUtils {

	/**
	 * Removes all NMS goals of specified bukkit entity.
	 */
	public static void clearGoals(Entity entity) {
		clearGoals((EntityInsentient) ((CraftEntity) entity).getHandle());
	}

	/**
	 * Removes all NMS goals of specified NMS entity.
	 */
	public static void clearGoals(EntityInsentient entity) {
		// Both sets on each selector are emptied through reflection; a missing or inaccessible
		// field is rethrown as IllegalArgumentException.
		try {
			((Set<?>) ReflectionUtils.getField(entity.goalSelector, "b")).clear();
			((Set<?>) ReflectionUtils.getField(entity.goalSelector, "c")).clear();
			((Set<?>) ReflectionUtils.getField(entity.targetSelector, "b")).clear();
			((Set<?>) ReflectionUtils.getField(entity.targetSelector, "c")).clear();
		} catch (NoSuchFieldException | IllegalAccessException ex) {
			throw new IllegalArgumentException(ex);
		}
	}

	/**
	 * Adds follow player and idle goals to specified bukkit entity.
	 */
	public static void setPetGoals(Entity pet, Player owner) {
		EntityInsentient entity = (EntityInsentient)((CraftEntity) pet).getHandle();

		// Slimes get a plain ControllerMove in place of their moveController; if the reflection
		// fails, the error is only printed and the goals are still added.
		if (entity instanceof EntitySlime)
			try {
				ReflectionUtils.setField(entity, "moveController", new ControllerMove(entity));
			} catch (NoSuchFieldException | IllegalAccessException ex) {
				ex.printStackTrace();
			}

		// Nothing is cleared here, unlike in setEndermiteGoals, so these goals join any the pet
		// already has.
		entity.goalSelector.a(0, new PathfinderGoalFloat(entity));
		entity.goalSelector.a(1, new PathfinderGoalFollowPlayer(entity, owner));
		entity.goalSelector.a(2, new PathfinderGoalWalkAround(entity, 1D, 30));
		entity.goalSelector.a(3, new PathfinderGoalLookAtPlayer(entity, EntityHuman.class, 6F));
		entity.goalSelector.a(4, new PathfinderGoalRandomLookaround(entity));
	}

	/**
	 * Removes goals of specified endermite and sets random move goal.
	 */
	public static void setEndermiteGoals(Entity endermite) {
		EntityInsentient entity = (EntityInsentient)((CraftEntity) endermite).getHandle();

		clearGoals(endermite);

		entity.goalSelector.a(1, new PathfinderGoalFloat(entity));

		// This cast requires the endermite handle to be an EntityCreature.
		PathfinderGoalRandomStroll goal = new PathfinderGoalRandomStroll((EntityCreature) entity, 1D);
		goal.setTimeBetweenMovement(5);
		entity.goalSelector.a(3, goal);
	}

	/**
	 * Adds a goal to specified baby chicken to follow its parent chicken.
	 */
	public static void setChickenGoals(Chicken chicken, Chicken parentChicken) {
		EntityInsentient entity = (EntityInsentient)((CraftEntity) chicken).getHandle();

		entity.goalSelector.a(0, new PathfinderGoal() {

			// These fields shadow the method's local entity, and they require both chickens to be
			// EntityAnimal.
			private EntityAnimal
					entity = (EntityAnimal) ((CraftEntity) chicken).getHandle(),
					parent = (EntityAnimal) ((CraftEntity) parentChicken).getHandle();

			private double speed = 1.1;

			private int ticks;

			@Override
			public boolean a() {
				return true;
			}

			@Override
			public boolean b() {
				// The goal stops once the chicken is an adult (age 0 or more) or the parent is
				// dead; otherwise it continues only while entity.h(parent) is between 9 and 256
				// inclusive.
				if (entity.getAge() >= 0)
					return false;

				if (!parent.isAlive())
					return false;
				else {
					double distance = entity.h(parent);
					return distance >= 9D && distance <= 256D;
				}
			}

			@Override
			public void c() {
				// Resetting to 0 makes the next e() call act at once, since --ticks gives -1.
				this.ticks = 0;
			}

			@Override
			public void d() {}

			@Override
			public void e() {
				// getNavigation().a is called with the parent and speed on the first call and then
				// on every 10th call.
				if (--ticks <= 0) {
					this.ticks = 10;
					entity.getNavigation().a(parent, speed);
				}
			}

		});
	}

}
