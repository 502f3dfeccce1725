/*
 * Moves an armor stand around its owner like a drifting ghost. tick() is meant to be called
 * repeatedly and steps a small state machine. IDLE glides toward a target 3 blocks from the owner,
 * WAIT pauses and drifts for a random time, and RUN_TO_PLAYER catches up once the stand is more
 * than 8 blocks away. selectTarget() picks each new target on roughly the opposite side of the
 * owner and shares prevAngle with tick().
 */
package ixririo.plugins.forine.gadgets.bukkit.utils;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import ixririo.plugins.commons.Rand;

public class GhostMoveController {

    private final Player owner;
    private final ArmorStand stand;
    private Location target;
    private Action action;
    private int waitTicks;
    private Vector lastDir;
    private int ticksMoving;
    /**
     * Angle in degrees, 0 to 359, of the last target chosen around the owner. It starts at 0.
     */
    private int prevAngle;

    public GhostMoveController(Player owner, ArmorStand stand) {
        this.owner = owner;
        this.stand = stand;
        this.action = Action.IDLE;
        selectTarget(owner.getLocation(), stand.getLocation());
    }

    public void tick() {
        if (stand.isDead()) // stopping
            return;
        if (!owner.isOnline()) { // despawning
            stand.remove();
            return;
        }
        Location owner = this.owner.getLocation();
        Location current = stand.getLocation();

        // An owner in another world is out of reach, so the stand is brought to the owner and
        // drifts about there.
        if (owner.getWorld() != current.getWorld()) {
            // Location.distance throws across worlds, so this check must come before any distance
            // call below.
            stand.teleport(owner);
            selectTarget(owner, owner);
            return;
        }

        // Facing the last move direction keeps the stand turned the way it travels when it is
        // teleported.
        if (lastDir != null)
            current.setDirection(lastDir);
        // Catching up overrides any other state once the owner is more than 8 blocks away.
        if (owner.distance(current) > 8)
            action = Action.RUN_TO_PLAYER;

        switch (action) {
            case RUN_TO_PLAYER:
                if (owner.distance(current) > 8) {
                    // Y is zeroed so the stand moves only horizontally, at 0.4 blocks per tick.
                    Vector dir = owner.toVector().subtract(current.toVector())
                            .setY(0).normalize().multiply(0.4);
                    stand.teleport(current.add(dir));
                    lastDir = dir;

                } else {
                    action = Action.IDLE;
                    ticksMoving = 0;
                    selectTarget(owner, current);
                }
                break;

            case IDLE:
                // The distance is measured in 3D, but the target was set to the stand's height and
                // steps are flat, so only horizontal travel matters.
                if (target.distance(current) < 0.5) { // almost at target
                    selectTarget(owner, current);
                    action = Action.WAIT;
                    // Waits between 20 and 60 ticks, which is one to three seconds at 20 ticks per
                    // second.
                    waitTicks = Rand.inRange(1 * 20, 3 * 20);
                    return;
                } // target not reached yet
                double mul;
                // Speed ramps up by 0.0125 per tick: 0 on the first tick, 0.125 after 10 ticks,
                // and capped at 0.25 from tick 20 onward.
                if (ticksMoving < 20)
                    mul = 0.0125 * ticksMoving;
                else
                    mul = 0.25;
                Vector dir = target.toVector().subtract(current.toVector())
                        .setY(0).normalize().multiply(mul);
                stand.teleport(current.add(dir));
                lastDir = dir;
                ticksMoving++;
                break;

            case WAIT:
                // When the count reaches zero, the stand goes back to gliding with its speed ramp
                // restarted.
                if (--waitTicks == 0) {
                    action = Action.IDLE;
                    ticksMoving = 0;
                } else { // float in current dir
                    // Drifts at a tenth of the last step, for example 0.025 blocks per tick after
                    // a full-speed glide.
                    dir = lastDir.clone().multiply(0.1);
                    stand.teleport(current.add(dir));
                }
                break;
        }
    }

    private void selectTarget(Location owner, Location current) {
        // Targets land within 60 degrees of the opposite side. From prevAngle 0 the range is -240
        // to -120, which the remainder and the +360 turn into 120 to 240.
        int opposite = prevAngle - 180;
        int angle = Rand.inRange(opposite - 60, opposite + 60) % 360;
        if (angle < 0)
            angle += 360;

        double rad = Math.toRadians(angle);
        double radius = 3;
        target = owner.clone().add(Math.cos(rad) * radius, 0, Math.sin(rad) * radius);
        // The target keeps the stand's height so the glide stays level.
        target.setY(current.getY());
        prevAngle = angle;
    }

    private enum Action {
        RUN_TO_PLAYER, IDLE, WAIT
    }

}
