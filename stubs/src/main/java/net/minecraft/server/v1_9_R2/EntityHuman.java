/** Stand-in for NMS v1_9_R2: a human (player) entity with its profile. */
package net.minecraft.server.v1_9_R2;

import com.mojang.authlib.GameProfile;

public abstract class EntityHuman extends EntityLiving {

    private final GameProfile profile;

    public EntityHuman(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
        if (profile != null && profile.getId() != null) uniqueID = profile.getId();
    }

    public GameProfile getProfile() {
        return profile;
    }

    public String getName() {
        return profile != null ? profile.getName() : null;
    }

    /**
     * This stub always gives 1.62; the game lowers the eye height while the player sneaks or
     * sleeps.
     */
    @Override
    public float getHeadHeight() {
        return 1.62F;
    }
}
