/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/** An armor stand. */
public interface ArmorStand extends LivingEntity {

    void setItemInHand(ItemStack item);

    void setChestplate(ItemStack item);

    void setHelmet(ItemStack item);

    void setBodyPose(EulerAngle pose);

    void setHeadPose(EulerAngle pose);

    void setRightArmPose(EulerAngle pose);

    void setGravity(boolean gravity);

    void setVisible(boolean visible);

    void setArms(boolean arms);

    void setSmall(boolean small);
}
