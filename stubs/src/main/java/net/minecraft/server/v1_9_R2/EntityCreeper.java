/** Stand-in for NMS v1_9_R2: a creeper. */
package net.minecraft.server.v1_9_R2;

public class EntityCreeper extends EntityMonster {

    public EntityCreeper(World world) {
        super(world);
        setSize(0.6F, 1.7F);
    }
}
