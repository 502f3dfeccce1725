/*
 * Makes a mob follow a given player. a() lets the goal start once the mob is at least 4 blocks
 * from the player, and b() keeps it going while nav.n() is false and the mob's h() value to the
 * player is above 4. c() saves the mob's WATER path value and sets it to 0, and d() stops
 * navigation and puts the saved value back, so d() depends on c() having run first. e() turns the
 * mob toward the player and, on a ten-call cycle, tries to repath to the player. If that fails
 * while an unleashed mob is far off, it moves the mob to an open cell around the player.
 */
package ixririo.plugins.forine.gadgets.bukkit.nms.goals;

import net.minecraft.server.v1_9_R2.Block;
import net.minecraft.server.v1_9_R2.BlockPosition;
import net.minecraft.server.v1_9_R2.Blocks;
import net.minecraft.server.v1_9_R2.EntityInsentient;
import net.minecraft.server.v1_9_R2.EntityLiving;
import net.minecraft.server.v1_9_R2.IBlockData;
import net.minecraft.server.v1_9_R2.MathHelper;
import net.minecraft.server.v1_9_R2.Navigation;
import net.minecraft.server.v1_9_R2.NavigationAbstract;
import net.minecraft.server.v1_9_R2.PathType;
import net.minecraft.server.v1_9_R2.PathfinderGoal;
import net.minecraft.server.v1_9_R2.World;

import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class PathfinderGoalFollowPlayer extends PathfinderGoal {

    private final EntityInsentient entity;
    private final NavigationAbstract nav;
    private final World world;
    private final EntityLiving owner;
    private final double speed;
    /**
     * Countdown for e(). c() resets it to 0 so that the first e() call acts at once, and each
     * action then sets it back to 10.
     */
    private int ticksWaitingTeleport;
    private final float requiredRadius;
    private final float activationRadius;
    /**
     * WATER path value saved by c() and restored by d(). It stays 0 until c() runs.
     */
    private float water;

    public PathfinderGoalFollowPlayer(EntityInsentient entity, Player player) {
        this.entity = entity;
        this.world = entity.world;
        this.speed = 1.0D;
        this.nav = entity.getNavigation();
        this.activationRadius = 4.0F;
        this.requiredRadius = 2.0F;
        this.owner = ((CraftPlayer) player).getHandle();
        this.a(3); // set bits 0 and 1
        // The check runs after the fields are set, but the throw still keeps the object from being
        // returned. Any mob whose navigation is not a plain Navigation is refused.
        if (!(entity.getNavigation() instanceof Navigation))
            throw new IllegalArgumentException("Unsupported mob type for FollowOwnerGoal");
    }

    public boolean a() {
        Vector thisLoc = new Vector(this.entity.locX, this.entity.locY, this.entity.locZ);
        Vector ownerLoc = new Vector(this.owner.locX, this.owner.locY, this.owner.locZ);
        // Comparing squared values avoids a square root. With activationRadius 4 the goal can
        // start at 16 or more, which is 4 blocks or farther.
        return thisLoc.distanceSquared(ownerLoc) >= this.activationRadius * this.activationRadius;
    }

    public boolean b() {
        // Unlike a(), this uses the mob's h() against requiredRadius squared, which is 4, rather
        // than the 16 used to start.
        return !this.nav.n() && this.entity.h(this.owner) > this.requiredRadius * this.requiredRadius;
    }

    public void c() {
        this.ticksWaitingTeleport = 0;
        this.water = this.entity.a(PathType.WATER);
        this.entity.a(PathType.WATER, 0.0F);
    }

    public void d() {
        this.nav.o();
        this.entity.a(PathType.WATER, this.water);
    }

    private boolean isEmpty(BlockPosition pos) {
        IBlockData data = this.world.getType(pos);
        Block block = data.getBlock();
        // A position counts as empty for the teleport check when it is air or when its block
        // data's h() is false.
        return block == Blocks.AIR || !data.h();
    }

    public void e() {
        this.entity.getControllerLook().a(this.owner, 10.0F, this.entity.N());
        // The decrement comes first. After c() sets 0, the first call sees -1 and acts, and the
        // reset to 10 then skips the next nine calls, so the body runs on every tenth call.
        if (--this.ticksWaitingTeleport <= 0) {
            this.ticksWaitingTeleport = 10;
            int teleportRadiusSquared = 256;
            if (!this.nav.a(this.owner, this.speed)) {
                // A teleport happens only after nav.a() returned false, only for an unleashed mob,
                // and only when its h() value to the owner is at least 256, which is 16 squared.
                if (!this.entity.isLeashed() && !(this.entity.h(this.owner) < teleportRadiusSquared)) {
                    // x and z start 2 below the owner's floored block, so dx and dz from 0 to 4
                    // span the 5x5 square centred on the owner.
                    int x = MathHelper.floor(this.owner.locX) - 2;
                    int z = MathHelper.floor(this.owner.locZ) - 2;
                    int y = MathHelper.floor(this.owner.getBoundingBox().b);

                    for (int dx = 0; dx <= 4; ++dx) {
                        for (int dz = 0; dz <= 4; ++dz) {
                            // Only the 16 outer cells of the square qualify, such as (0,2) or
                            // (4,4). The inner 3x3 around the owner, such as (2,2), is skipped.
                            boolean border = dx < 1 || dz < 1 || dx > 3 || dz > 3;
                            if (border) {
                                // A cell needs q() to be true for the block beneath it and room in
                                // both the foot block and the head block above.
                                boolean isSolid = this.world.getType(new BlockPosition(x + dx, y - 1, z + dz)).q();
                                if (isSolid) {
                                    boolean walkableDown = this.isEmpty(new BlockPosition(x + dx, y, z + dz));
                                    boolean walkableUp = this.isEmpty(new BlockPosition(x + dx, y + 1, z + dz));
                                    if (walkableDown && walkableUp) {
                                        // Adding 0.5 puts the mob at the centre of the chosen
                                        // cell. The first matching cell in dx-then-dz order wins,
                                        // and if none match, nothing moves until the next tenth
                                        // call.
                                        this.entity.setPositionRotation(x + dx + 0.5F,
                                                y, z + dz + 0.5F,
                                                this.entity.yaw, this.entity.pitch);
                                        // Navigation is stopped after the jump, and the return
                                        // ends the scan.
                                        this.nav.o();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
