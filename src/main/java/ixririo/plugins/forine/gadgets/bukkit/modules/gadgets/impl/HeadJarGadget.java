/*
 * Builds a temporary display two blocks ahead of the player: a three-block stack with an invisible
 * armor stand wearing the player's own head, whose head pose turns to face a nearby player.
 * Placement is refused unless the ground below is occluding and all three blocks are air. The
 * stack is registered in GadgetStorage.PLACED_BLOCKS while it stands. A delayed task after 300
 * stops the turning task, removes everything and unregisters the blocks.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;

public class HeadJarGadget extends Gadget {

    public HeadJarGadget() {
        super("headjar", "Голова в банке", 30_000L, 397);
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        Location loc = player.getLocation();
        // Only the horizontal part of the view is used, so looking up or down still places the
        // stack at the player's level, two blocks ahead.
        Block center = loc.add(loc.getDirection().setY(0).normalize().multiply(2)).getBlock();
        Location centerLoc = center.getLocation().add(0.5, 1.5, 0.5);

        if (!center.getRelative(BlockFace.DOWN).getType().isOccluding()) {
            player.sendMessage("§cЗдесь нельзя поставить голову: §7под головой должны быть блоки");
            return false;
        }

        for (int dy = 0; dy < 3; dy++)
            if (center.getRelative(0, dy, 0).getType() != Material.AIR) {
                player.sendMessage("§cЗдесь нельзя поставить голову: §7Недостаточно места");
                return false;
            }

        Block glass = center.getRelative(BlockFace.UP);
        Block carpet = glass.getRelative(BlockFace.UP);

        center.setTypeIdAndData(43, (byte) 8, false);
        glass.setTypeIdAndData(20, (byte) 0, false);
        carpet.setTypeIdAndData(171, (byte) 8, false);

        // Registering the blocks keeps GravityGadget from lifting them while they stand.
        GadgetStorage.PLACED_BLOCKS.add(center);
        GadgetStorage.PLACED_BLOCKS.add(glass);
        GadgetStorage.PLACED_BLOCKS.add(carpet);

        // Durability 3 selects the player-head skull; without a textures property it stays a plain
        // head.
        ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);

        GameProfile profile = ((CraftPlayer) player).getProfile();
        Property prop = Iterables.getFirst(profile.getProperties().get("textures"), null);
        if (prop != null)
            item = ItemUtils.assignTexture(item, prop.getValue());

        // centerLoc is 1.5 above the base of the center block, so the stand stands 0.2 below that
        // base, and its helmet rides up near centerLoc inside the glass.
        ArmorStand stand = centerLoc.getWorld().spawn(centerLoc.clone().add(0, -1.7, 0),
                ArmorStand.class);

        stand.setHelmet(item);
        stand.setGravity(false);
        stand.setVisible(false);

        int ticker = Sched.repeat(new Runnable() {

            private Player target;

            @Override
            public void run() {
                // A target is kept up to 15 away but only acquired within 8, so a player hovering
                // near 8 does not make the head switch back and forth between targets.
                if (target == null || target.getWorld() != centerLoc.getWorld() || centerLoc.distance(target.getLocation()) > 15) {
                    target = null;
                    Location location = new Location(center.getWorld(), 0, 0, 0);
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        // getLocation writes into one reused Location, which avoids an allocation
                        // per player per run.
                        p.getLocation(location);
                        if (p.getWorld() == centerLoc.getWorld() && centerLoc.distance(location) < 8) {
                            target = p;
                            break;
                        }
                    }
                }

                if (target != null) {
                    Location standLoc = stand.getLocation();
                    target.getLocation(loc);

                    // setDirection turns the flattened stand-to-target vector into a yaw in
                    // degrees: a target due +X gives 270, which the head pose takes as radians.
                    standLoc.setDirection(loc.toVector().subtract(standLoc.toVector()).setY(0).normalize());

                    float targetYaw = standLoc.getYaw();

                    stand.setHeadPose(new EulerAngle(0, Math.toRadians(targetYaw), 0));
                }
            }

        }, 1L);

        centerLoc.getWorld().playSound(centerLoc, Sound.ENTITY_CHICKEN_EGG, 1, 1);

        Sched.delay(() -> {
            Sched.cancel(ticker);

            stand.remove();
            // The blocks are removed top down, so the carpet is gone before the glass that
            // supports it.
            carpet.setType(Material.AIR);
            glass.setType(Material.AIR);
            center.setType(Material.AIR);

            GadgetStorage.PLACED_BLOCKS.remove(center);
            GadgetStorage.PLACED_BLOCKS.remove(glass);
            GadgetStorage.PLACED_BLOCKS.remove(carpet);

            centerLoc.getWorld().playSound(centerLoc, Sound.ENTITY_CHICKEN_EGG, 1, 1);
        }, 300L);

        return true;
    }

}
