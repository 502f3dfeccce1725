/*
 * Builds an invisible, small, gravity-free armor stand, dressed according to its SpiritType, that
 * floats at an offset behind its owner. A repeating task calls the SpiritMoveController each run
 * while the stand is alive and cancels itself once the stand is dead, so removing the stand also
 * ends the movement.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.spirits;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Sched;

public class Spirit {

    private final SpiritType type;
    private final Player owner;
    private final ArmorStand stand;
    private final SpiritMoveController controller = new SpiritMoveController(this);

    public Spirit(SpiritType type, Player owner) {
        this.type = type;

        this.owner = owner;
        stand = owner.getWorld().spawn(shift(owner.getLocation()), ArmorStand.class);
        stand.setVisible(false);
        stand.setGravity(false);
        stand.setSmall(true);
        if (type.color != null)
            stand.setChestplate(ItemUtils.dyeArmor(new ItemStack(Material.LEATHER_CHESTPLATE), type.color));
        // These checks run after the dye step, so SPIRIT_28's gold chestplate replaces any dyed
        // one.
        if (type == SpiritType.SPIRIT_28) {
            stand.setChestplate(new ItemStack(Material.GOLD_CHESTPLATE));
            stand.setItemInHand(new ItemStack(Material.GOLD_SWORD));
        }
        if (type == SpiritType.SPIRIT_27) {
            stand.setItemInHand(new ItemStack(Material.IRON_HOE));
        }

        // A texture takes precedence. Without one, only SPIRIT_0 and SPIRIT_1 get a fixed skull
        // variant, and every other type throws.
        if (type.texture != null)
            stand.setHelmet(ItemUtils.assignTexture(new ItemStack(Material.SKULL_ITEM, 1, (short) 3), type.texture));
        else switch (type) {
            case SPIRIT_0:
                stand.setHelmet(new ItemStack(Material.SKULL_ITEM, 1, (short) 1));
                break;

            case SPIRIT_1:
                stand.setHelmet(new ItemStack(Material.SKULL_ITEM, 1, (short) 4));
                break;

            default:
                throw new IllegalArgumentException("Type " + type + " has no texture");
        }

        // An anonymous class is used so that this refers to the Runnable itself, which
        // Sched.cancel is given to stop the task.
        Sched.repeatAndRemember(new Runnable() {
            @Override
            public void run() {
                if (!stand.isDead()) controller.tick();
                else Sched.cancel(this);
            }
        }, 1L);
    }

    public static Location shift(Location loc) {
        loc = loc.clone().add(0, 1.3D, 0);

        // Example: a player facing +Z gives dir (0,0,-1) and per (0.7,0,0), so the result is 1.3
        // up, one block back and 0.7 along X. The clone leaves the caller's Location unchanged,
        // and its yaw and pitch carry over to the stand.
        Vector dir = loc.getDirection().setY(0).normalize().multiply(-1);
        loc.add(dir);

        Vector per = new Vector(-dir.getZ(), 0, dir.getX()).multiply(0.7D);
        loc.add(per);

        return loc;
    }

    public SpiritType getType() {
        return type;
    }

    public Player getOwner() {
        return owner;
    }

    public ArmorStand getStand() {
        return stand;
    }

    public SpiritMoveController getController() {
        return controller;
    }

}
