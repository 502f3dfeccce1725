/** Stand-in for NMS v1_9_R2: a witch. */
package net.minecraft.server.v1_9_R2;

public class EntityWitch extends EntityMonster {

    public EntityWitch(World world) {
        super(world);
        setSize(0.6F, 1.95F);
    }
}
