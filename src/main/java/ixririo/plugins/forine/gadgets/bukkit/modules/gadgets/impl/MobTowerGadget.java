/*
 * Stacks random farm animals into a riding tower. Every second, a repeating task spawns one
 * animal. The first appears one block ahead of the player horizontally, and each later one spawns
 * at the top animal and is set as its passenger. After ten seconds a delayed task cancels the
 * repeat and removes every animal in the tower. The tower list is shared by both closures.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;

public class MobTowerGadget extends Gadget {

	public MobTowerGadget() {
		super("mobtower", "Башня из мобов", 45000, 6, 3, "§7Привет с LuckyBlocks");
	}

	private static final EntityType[] TYPES = new EntityType[] {
			EntityType.COW, EntityType.SHEEP, EntityType.CHICKEN, EntityType.PIG, EntityType.MUSHROOM_COW
	};

	@Override
	protected boolean doActivate(@NonNull Player player) {
		List<Entity> tower = new ArrayList<>();
		int task = Sched.repeat(() -> {
			// With an empty tower the player is the anchor, so the first animal is placed beside
			// the player rather than on top.
			Entity last = tower.size() == 0 ? player : tower.get(tower.size() - 1);
			Location location = last.getLocation();
			if(last == player)
				location.add(location.getDirection().setY(0).normalize());
			Entity entity = location.getWorld().spawnEntity(location, Rand.element(TYPES));
			if(last != player)
				last.setPassenger(entity);
			entity.getWorld().playSound(entity.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
			tower.add(entity);
		}, 1 * 20L);
		// Runs after 200 ticks. By then the repeat has added about ten animals, and every one of
		// them is removed.
		Sched.delay(() -> {
			Sched.cancel(task);
			for(Entity entity : tower)
				entity.remove();
			player.getWorld().playSound(player.getEyeLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
		}, 10 * 20L);
		return true;
	}

}
