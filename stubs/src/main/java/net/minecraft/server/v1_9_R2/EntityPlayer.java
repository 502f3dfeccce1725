/** Stand-in for NMS v1_9_R2: a connected player; the server never moves it (the console does). */
package net.minecraft.server.v1_9_R2;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends EntityHuman {

    public PlayerConnection playerConnection;

    public EntityPlayer(World world, GameProfile profile) {
        super(world, profile);
        playerConnection = new PlayerConnection();
    }

    /** Only bookkeeping: a player's position comes from its client (the console lines). */
    @Override
    public void m() {
        lastYaw = yaw;
        lastPitch = pitch;
        ticksLived++;
        if (fireTicks > 0) fireTicks--;
    }
}
