/*
 * Snowball subclass for the v1_9_R2 internals that ProjectileTicker steps once per tick through
 * m(). A step ray-traces blocks over the current motion, checks nearby entities against the
 * segment cut at any block hit, and keeps the closest contact. A contact goes to a(), which
 * reports it; with no contact, the step advances the position, eases yaw and pitch, damps motion
 * and subtracts j(). isAlive and setPosition come from EntitySnowball.
 */
package ixririo.plugins.objects.objects.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.server.v1_9_R2.AxisAlignedBB;
import net.minecraft.server.v1_9_R2.EntitySnowball;
import net.minecraft.server.v1_9_R2.MathHelper;
import net.minecraft.server.v1_9_R2.MovingObjectPosition;
import net.minecraft.server.v1_9_R2.Vec3D;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

import ixririo.plugins.objects.objects.CustomProjectile;
import ixririo.plugins.objects.objects.HitResult;
import ixririo.plugins.objects.objects.ProjectileTicker;

public class CustomProjectile_v1_9_R2 extends EntitySnowball implements CustomProjectile {

    private final World bukkitWorld;
    private Consumer<HitResult> listener;
    /**
     * Maps each ignored Bukkit entity to its server handle, and m() checks the handles; re-adding
     * an entity replaces its old entry.
     */
    private final Map<Entity, net.minecraft.server.v1_9_R2.Entity> ignoreHits = new HashMap<>();

    public CustomProjectile_v1_9_R2(World world, Consumer<HitResult> listener) {
        super(((CraftWorld) world).getHandle());
        this.bukkitWorld = world;
        this.listener = listener;
        // Registering here loads ProjectileTicker on first use, and its static block schedules
        // with CustomObjects.getInstance(), so enabling must come before any projectile is built.
        ProjectileTicker.TICK.add(this);
    }

    @Override
    public void ignoreHits(Entity entity) {
        ignoreHits.put(entity, ((CraftEntity) entity).getHandle());
    }

    @Override
    public Location getLocation() {
        return new Location(bukkitWorld, locX, locY, locZ);
    }

    @Override
    public void setVelocity(Vector velocity) {
        motX = velocity.getX();
        motY = velocity.getY();
        motZ = velocity.getZ();
    }

    public void setListener(Consumer<HitResult> listener) {
        this.listener = listener;
    }

    @Override
    public void m() {
        M = locX;
        N = locY;
        O = locZ;

        if (shake > 0) --shake;

        Vec3D from = new Vec3D(locX, locY, locZ);
        Vec3D to = new Vec3D(locX + motX, locY + motY, locZ + motZ);
        MovingObjectPosition result = world.rayTrace(from, to);

        from = new Vec3D(locX, locY, locZ);
        to = new Vec3D(locX + motX, locY + motY, locZ + motZ);

        // Cutting the segment at the block hit keeps entities beyond that block out of the test
        // below.
        if (result != null) to = new Vec3D(result.pos.x, result.pos.y, result.pos.z);

        net.minecraft.server.v1_9_R2.Entity entity = null;
        List<net.minecraft.server.v1_9_R2.Entity> entities = world.getEntities(this, getBoundingBox().a(motX, motY, motZ).g(1.0));
        // 0.0 marks no candidate yet; later entities win only when closer, e.g. squared distances
        // 9 then 2 keep the second.
        double dist = 0.0;

        for (net.minecraft.server.v1_9_R2.Entity e : entities) {
            if (ignoreHits.values().contains(e) || !e.isInteractable()) continue;
            AxisAlignedBB box = e.getBoundingBox().g(0.3);
            MovingObjectPosition pos = box.a(from, to);
            if (pos != null) {
                double distToEntity = from.distanceSquared(pos.pos);
                if (distToEntity < dist || dist == 0.0) {
                    entity = e;
                    dist = distToEntity;
                }
            }
        }

        // A found entity overrides the block result, because its contact lies before the block on
        // the clipped segment.
        if (entity != null) result = new MovingObjectPosition(entity);

        if (result != null) {
            a(result);
        } else {
            locX += motX;
            locY += motY;
            locZ += motZ;
            float horizSpeed = MathHelper.sqrt(motX * motX + motZ * motZ);
            yaw = (float) (MathHelper.b(motX, motZ) * 57.2957763671875D);
            pitch = (float) (MathHelper.b(motY, horizSpeed) * 57.2957763671875D);

            while (pitch - lastPitch < -180.0F) lastPitch -= 360.0F;
            while (pitch - lastPitch >= 180.0F) lastPitch += 360.0F;
            while (yaw - lastYaw < -180.0F) lastYaw -= 360.0F;
            while (yaw - lastYaw >= 180.0F) lastYaw += 360.0F;
            // The wrapping loops put each angle gap in [-180, 180) so the 20% blend turns the
            // short way, e.g. pitch 10 with lastPitch 0 becomes 2.
            pitch = lastPitch + (pitch - lastPitch) * 0.2F;
            yaw = lastYaw + (yaw - lastYaw) * 0.2F;
            float velocity = 0.99F;
            // Each tick keeps 99% of motion, e.g. 0.5 becomes 0.495, and j() is then taken from
            // motY.
            motX *= velocity;
            motY *= velocity;
            motZ *= velocity;
            float gravity = j();
            motY -= gravity;

            setPosition(locX, locY, locZ);
        }
    }

    protected void a(MovingObjectPosition hit) {
        // Leaving TICK before the listener runs means m() is not called again, even if the
        // listener throws.
        ProjectileTicker.TICK.remove(this);
        HitResult result = new HitResult(new Vector(hit.pos.x, hit.pos.y, hit.pos.z));
        if (hit.type == MovingObjectPosition.EnumMovingObjectType.BLOCK) result.setBlock(bukkitWorld.getBlockAt(hit.a().getX(), hit.a().getY(), hit.a().getZ()));
        if (hit.type == MovingObjectPosition.EnumMovingObjectType.ENTITY) result.setEntity(CraftEntity.getEntity(((CraftWorld) bukkitWorld).getHandle().getServer(), hit.entity));
        die();
        listener.accept(result);
    }

}
