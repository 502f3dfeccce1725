/*
 * Spawns an entity of the given PetType near its owner and picks a free spot by scanning rings of
 * blocks around the block under the player. It then runs PathfinderUtils' clear and set goal calls
 * in that order on the new entity and gives it a visible custom name built from the owner's name.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.pets;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

import ixririo.plugins.forine.gadgets.bukkit.nms.PathfinderUtils;

public class Pet {

    private final Player owner;
    private final PetType type;
    private final Entity entity;

    public Pet(Player owner, PetType type) {
        this.owner = owner;
        this.type = type;
        this.entity = type.spawn(getSpawnLocation(owner));
        PathfinderUtils.clearGoals(entity);
        PathfinderUtils.setPetGoals(entity, owner);
        // PetManager.onEntityBlockForm recognises pets by the start of this name, so the prefix
        // must stay in step with that check.
        entity.setCustomName("§7Питомец §e" + owner.getName());
        entity.setCustomNameVisible(true);
    }

    private static Location getSpawnLocation(Player player) {
        Location orig = player.getLocation();
        // Ring 2 is tried before ring 1, and within a ring the first cell is x=-2, z=-2. For a
        // player at block x=10, y=64, the standing block is at y=63, so a fitting first candidate
        // gives (8.5, 64, z-1.5). The centre column is never tested, and with no fitting cell or
        // an airborne player over a non-solid block the raw player location is returned.
        if (player.isOnGround() || orig.getBlock().getRelative(BlockFace.DOWN).getType().isSolid()) {
            Block standing = orig.getBlock().getRelative(BlockFace.DOWN);
            for (int rad = 2; rad >= 1; rad--)
                for (int x = -rad; x <= rad; x++)
                    for (int z = -rad; z <= rad; z++)
                        if (x == -rad || z == -rad || x == rad || z == rad) {
                            Block relative = standing.getRelative(x, 0, z);
                            if (checkPlace(relative))
                                return relative.getRelative(0, 1, 0).getLocation().add(0.5, 0, 0.5);
                        }
        }
        return orig;
    }

    private static boolean checkPlace(Block block) {
        // A candidate fits when both blocks above it are non-solid, which gives two blocks of
        // headroom.
        return checkId(block.getRelative(0, 1, 0).getTypeId()) && checkId(block.getRelative(0, 2, 0).getTypeId());
    }

    private static boolean checkId(int id) {
        return id == 0 || !Material.getMaterial(id).isSolid();
    }

    public Player getOwner() {
        return owner;
    }

    public PetType getType() {
        return type;
    }

    public Entity getEntity() {
        return entity;
    }

}
