// Part of the stand-in server: an armor stand; its looks are kept here, its items in its equipment.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

import net.minecraft.server.v1_9_R2.EntityArmorStand;

public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {

    private boolean small;

    public CraftArmorStand(CraftServer server, EntityArmorStand entity) {
        super(server, entity);
    }

    @Override
    public EntityArmorStand getHandle() {
        return (EntityArmorStand) entity;
    }

    @Override
    public void setItemInHand(ItemStack item) {
        getEquipment().setItemInMainHand(item);
    }

    @Override
    public void setChestplate(ItemStack item) {
        getEquipment().setChestplate(item);
    }

    @Override
    public void setHelmet(ItemStack item) {
        getEquipment().setHelmet(item);
    }

    /**
     * Ignored, like the head, right-arm and arms setters below; CraftBukkit applies them to the
     * handle.
     */
    @Override
    public void setBodyPose(EulerAngle pose) {
    }

    @Override
    public void setHeadPose(EulerAngle pose) {
    }

    @Override
    public void setRightArmPose(EulerAngle pose) {
    }

    @Override
    public void setGravity(boolean gravity) {
        entity.noGravity = !gravity;
    }

    @Override
    public void setVisible(boolean visible) {
        entity.invisible = !visible;
    }

    @Override
    public void setArms(boolean arms) {
    }

    @Override
    public void setSmall(boolean small) {
        // Kept only in this wrapper; CraftBukkit stores it on the handle.
        this.small = small;
    }

    public boolean isVisible() {
        return !entity.invisible;
    }

    public boolean isSmall() {
        return small;
    }
}
