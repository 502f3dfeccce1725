/*
 * Teleports a spirit's stand to its shifted target on each tick and tilts its body while it is
 * moving.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.spirits;

import org.bukkit.Location;
import org.bukkit.util.EulerAngle;

public class SpiritMoveController {

    private final Spirit spirit;

    private boolean moving;

    public SpiritMoveController(Spirit spirit) {
        this.spirit = spirit;
    }

    public void tick() {
        Location target = Spirit.shift(spirit.getOwner().getLocation());

        // Location equality also compares world, yaw and pitch, so a player only turning also
        // counts as movement.
        if (!spirit.getStand().getLocation().equals(target)) {
            setMoving(true);

            spirit.getStand().teleport(target);
        } else {
            setMoving(false);
        }
    }

    public void setMoving(boolean moving) {
        if (this.moving != moving) {
            // The pose is updated only when the state changes: a 30-degree tilt about X while
            // moving, and zero otherwise.
            spirit.getStand().setBodyPose(new EulerAngle(moving ? Math.toRadians(30D) : 0D, 0D, 0D));

            this.moving = moving;
        }
    }

}
