/** Stand-in for NMS v1_9_R2: an endermite. */
package net.minecraft.server.v1_9_R2;

public class EntityEndermite extends EntityMonster {

    public EntityEndermite(World world) {
        super(world);
        setSize(0.4F, 0.3F);
    }
}
