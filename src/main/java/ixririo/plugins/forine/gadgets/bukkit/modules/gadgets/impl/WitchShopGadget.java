/*
 * Lets a player place a temporary witch stall around the block at their feet. It first checks a
 * 4×3 footprint (dx -1..2, dz -1..1) and then builds fences, nether brick, carpets, a brewing
 * stand, a flower pot and a wool roof, adding every placed block to the shared
 * GadgetStorage.PLACED_BLOCKS set. It then spawns a named witch and registers an anonymous
 * listener that stops the witch targeting anyone and throws a splash potion at any player who hits
 * it. Players inside the stall area are moved out in front of it. A delayed task later clears only
 * the blocks this activation added, removes the witch and unregisters the listener.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.impl;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import net.minecraft.server.v1_9_R2.EntityPlayer;
import net.minecraft.server.v1_9_R2.EntityPotion;
import net.minecraft.server.v1_9_R2.EntityWitch;
import net.minecraft.server.v1_9_R2.ItemStack;
import net.minecraft.server.v1_9_R2.Items;
import net.minecraft.server.v1_9_R2.MathHelper;
import net.minecraft.server.v1_9_R2.NBTTagCompound;
import net.minecraft.server.v1_9_R2.NBTTagList;
import net.minecraft.server.v1_9_R2.SoundCategory;
import net.minecraft.server.v1_9_R2.SoundEffects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftWitch;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Witch;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.Gadget;
import ixririo.plugins.forine.gadgets.bukkit.modules.gadgets.GadgetStorage;

public class WitchShopGadget extends Gadget {

    public WitchShopGadget() {
        super("witchshop", "Магазинчик ведьмы", 90000, 380);
    }

    @Override
    protected boolean doActivate(@NonNull Player player) {
        Block cursor = player.getLocation().getBlock();

        // Проверка

        for (int dx = -1; dx <= 2; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Only the middle row (dz == 0) must stand on occluding blocks, and each of its
                // four columns is checked. Every check runs before any block is placed, so
                // returning false leaves the world unchanged.
                if (dz == 0 && !cursor.getRelative(dx, -1, dz).getType().isOccluding()) {
                    player.sendMessage("§cЗдесь нельзя разместить магазинчик: §7он должен стоять на блоках");

                    return false;
                }

                // Each of the 12 columns must be air for four blocks up (48 blocks in all), which
                // covers the roof layers at dy 2 and 3.
                for (int dy = 0; dy < 4; dy++) {
                    if (cursor.getRelative(dx, dy, dz).getType() != Material.AIR) {
                        player.sendMessage("§cЗдесь нельзя разместить магазинчик: §7недостаточно места");

                        return false;
                    }
                }
            }
        }

        // Постройка

        Set<Block> before = new HashSet<>(GadgetStorage.PLACED_BLOCKS);
        // A single variable is reused for every placement so that each placed block can be
        // registered in PLACED_BLOCKS on the next line.
        Block block;

        // Four corner posts, each two blocks high.
        for (int dy = 0; dy < 2; dy++) {
            (block = cursor.getRelative(-1, dy, 1)).setType(Material.NETHER_FENCE, false);
            GadgetStorage.PLACED_BLOCKS.add(block);

            (block = cursor.getRelative(-1, dy, -1)).setType(Material.NETHER_FENCE, false);
            GadgetStorage.PLACED_BLOCKS.add(block);

            (block = cursor.getRelative(2, dy, 1)).setType(Material.NETHER_FENCE, false);
            GadgetStorage.PLACED_BLOCKS.add(block);

            (block = cursor.getRelative(2, dy, -1)).setType(Material.NETHER_FENCE, false);
            GadgetStorage.PLACED_BLOCKS.add(block);
        }

        (block = cursor.getRelative(-1, 0, 0)).setType(Material.NETHER_BRICK, false);
        // The nether brick ring covers the five columns of the ground layer that are not corner
        // posts; the witch stands in the sixth column, cursor itself.
        GadgetStorage.PLACED_BLOCKS.add(block);

        (block = cursor.getRelative(2, 0, 0)).setType(Material.NETHER_BRICK, false);
        GadgetStorage.PLACED_BLOCKS.add(block);

        (block = cursor.getRelative(0, 0, 1)).setType(Material.NETHER_BRICK, false);
        GadgetStorage.PLACED_BLOCKS.add(block);

        (block = cursor.getRelative(0, 0, -1)).setType(Material.NETHER_BRICK, false);
        GadgetStorage.PLACED_BLOCKS.add(block);

        (block = cursor.getRelative(1, 0, 1)).setType(Material.NETHER_BRICK, false);
        GadgetStorage.PLACED_BLOCKS.add(block);

        (block = cursor.getRelative(1, 0, -1)).setType(Material.NETHER_BRICK, false);
        GadgetStorage.PLACED_BLOCKS.add(block);


        (block = cursor.getRelative(0, 1, -1)).setTypeIdAndData(Material.CARPET.getId(), (byte) 7, false);
        // The carpets at dz = -1 sit on the brick at dy 0 on the side that teleported players
        // face.
        GadgetStorage.PLACED_BLOCKS.add(block);

        (block = cursor.getRelative(1, 1, -1)).setTypeIdAndData(Material.CARPET.getId(), (byte) 7, false);
        GadgetStorage.PLACED_BLOCKS.add(block);


        (block = cursor.getRelative(0, 1, 1)).setType(Material.NETHER_FENCE, false);
        GadgetStorage.PLACED_BLOCKS.add(block);

        (block = cursor.getRelative(1, 1, 1)).setType(Material.NETHER_FENCE, false);
        GadgetStorage.PLACED_BLOCKS.add(block);


        (block = cursor.getRelative(-1, 1, 0)).setType(Material.BREWING_STAND, false);
        GadgetStorage.PLACED_BLOCKS.add(block);

        (block = cursor.getRelative(2, 1, 0)).setTypeIdAndData(Material.FLOWER_POT.getId(), (byte) 7, false);
        GadgetStorage.PLACED_BLOCKS.add(block);

        // The dy=2 layer covers all 12 columns, and dy=3 adds only the four middle-row blocks, so
        // the roof uses 16 wool blocks.
        for (int dx = -1; dx <= 2; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                (block = cursor.getRelative(dx, 2, dz)).setTypeIdAndData(Material.WOOL.getId(), (byte) 14, false);
                GadgetStorage.PLACED_BLOCKS.add(block);

                if (dz == 0) {
                    (block = cursor.getRelative(dx, 3, dz)).setTypeIdAndData(Material.WOOL.getId(), (byte) 14, false);
                    GadgetStorage.PLACED_BLOCKS.add(block);
                }
            }
        }

        // Subtracting the earlier snapshot keeps only the blocks this activation added, so the
        // cleanup never clears blocks that were already tracked in the shared set.
        Set<Block> placedBlocks = new HashSet<>(GadgetStorage.PLACED_BLOCKS);
        placedBlocks.removeAll(before);

        // Спавн ведьмы

        Location witchLocation = cursor.getLocation().add(0.5, 0, 0.5);
        // In Bukkit, yaw 180 faces negative Z, towards the carpet side where players are
        // teleported.
        witchLocation.setYaw(180F);

        Witch witch = cursor.getWorld().spawn(witchLocation, Witch.class);
        witch.setCustomName("§eМагазинчик ведьмы");
        witch.setCustomNameVisible(true);

        Listener listener = new Listener() {
            // Aims at the player's horizontal position plus one tick of their motion, which leads
            // a moving target. The vertical aim is raised by 0.2 times the horizontal distance to
            // give an arc; at 5 blocks away dy gains 1.0.
            private void throwPotion(EntityWitch witch, EntityPlayer player) {
                final double targetY = player.locY + player.getHeadHeight() - 1.100000023841858D;
                final double dx = player.locX + player.motX - witch.locX;
                final double dy = targetY - witch.locY;
                final double dz = player.locZ + player.motZ - witch.locZ;
                final float distance = MathHelper.sqrt(dx * dx + dz * dz);

                final NBTTagCompound tag = new NBTTagCompound();
                final NBTTagCompound effect = new NBTTagCompound();
                final NBTTagList effectList = new NBTTagList();
                effectList.add(effect);
                tag.set("CustomPotionEffects", effectList);

                // In potion NBT, Duration is counted in ticks, so 200 is ten seconds.
                effect.setInt("Duration", 200);

                // nextInt(3) picks one of three effect and amplifier pairs with equal odds.
                switch (Rand.om.nextInt(3)) {
                    case 0:
                        effect.setByte("Id", (byte) 8);
                        effect.setByte("Amplifier", (byte) 3);

                        break;

                    case 1:
                        effect.setByte("Id", (byte) 1);
                        effect.setByte("Amplifier", (byte) 2);

                        break;

                    default:
                        effect.setByte("Id", (byte) 2);
                        effect.setByte("Amplifier", (byte) 1);

                        break;
                }

                ItemStack potion = new ItemStack(Items.SPLASH_POTION);
                potion.setTag(tag);

                final EntityPotion entitypotion = new EntityPotion(witch.world, witch, potion);
                // Subtracting -20 adds 20 to the pitch before shoot sets the velocity (0.75) and
                // spread (8.0).
                entitypotion.pitch -= -20.0F;
                entitypotion.shoot(dx, dy + distance * 0.2F, dz, 0.75F, 8.0F);
                // The sound plays at the witch with a random pitch between 0.8 and 1.2.
                witch.world.a(null, witch.locX, witch.locY, witch.locZ, SoundEffects.gT, SoundCategory.NEUTRAL,
                        1.0F, 0.8F + Rand.om.nextFloat() * 0.4F);
                witch.world.addEntity(entitypotion);
            }

            // LOWEST runs before other handlers. While this listener is registered, a player who
            // hits this witch gets a potion thrown at them.
            @EventHandler(priority = EventPriority.LOWEST)
            public void onEntityDamage(EntityDamageEvent event) {
                // Only entity-on-entity damage is considered. The hit itself is not cancelled; the
                // potion is thrown in addition.
                if (event instanceof EntityDamageByEntityEvent) {
                    EntityDamageByEntityEvent e = (EntityDamageByEntityEvent) event;

                    // Reference equality ties the handler to the witch from this activation, so
                    // each activation's listener reacts only to its own witch.
                    if (e.getEntity() == witch && e.getDamager() instanceof Player) {
                        throwPotion(((CraftWitch) witch).getHandle(), ((CraftPlayer) e.getDamager()).getHandle());
                    }
                }
            }

            @EventHandler
            public void onEntityTarget(EntityTargetEvent e) {
                // Cancelling every target change means the witch never attacks on its own and only
                // throws potions from the damage handler.
                if (e.getEntity() == witch) {
                    e.setCancelled(true);
                }
            }
        };

        // The listener stays registered until the delayed cleanup calls unregisterAll.
        Bukkit.getPluginManager().registerEvents(listener, ForineGadgets.getInstance());

        // Телепортация всех игроков от ведьмы

        Collection<Entity> entities = cursor.getWorld().getNearbyEntities(cursor.getLocation(), 2.5, 2, 1.5);

        for (Entity entity : entities) {
            if (entity instanceof Player) {
                // (0.5, 0, -1.5) is the centre of the block one step past the stall's dz = -1
                // edge, and yaw 0 turns the player towards the witch.
                Location loc = cursor.getLocation().add(0.5, 0, -1.5);
                loc.setYaw(0F);

                entity.teleport(loc);
            }
        }

        // Cleanup scans the same 48 positions as the placement check but clears only blocks in
        // placedBlocks, also removing them from the shared set.
        Sched.delay(() -> {
            for (int dx = -1; dx <= 2; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    for (int dy = 0; dy < 4; dy++) {
                        Block rel = cursor.getRelative(dx, dy, dz);

                        if (placedBlocks.contains(rel)) {
                            rel.setType(Material.AIR, false);
                            GadgetStorage.PLACED_BLOCKS.remove(rel);
                        }
                    }
                }
            }

            witch.remove();

            HandlerList.unregisterAll(listener);
        }, 500L);

        // Reaching this point means the stall was built; the earlier false returns report a
        // refused placement.
        return true;
    }

}
