// Part of the stand-in server: a skeleton (its type is kept here).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.Skeleton;

import net.minecraft.server.v1_9_R2.EntitySkeleton;

public class CraftSkeleton extends CraftMonster implements Skeleton {

    private SkeletonType type = SkeletonType.NORMAL;

    public CraftSkeleton(CraftServer server, EntitySkeleton entity) {
        super(server, entity);
    }

    @Override
    public EntitySkeleton getHandle() {
        return (EntitySkeleton) entity;
    }

    @Override
    public void setSkeletonType(SkeletonType type) {
        // Kept only here; CraftBukkit sets the type on the NMS skeleton.
        this.type = type;
    }

    /** Stand-in extra. */
    public SkeletonType getSkeletonType() {
        return type;
    }
}
