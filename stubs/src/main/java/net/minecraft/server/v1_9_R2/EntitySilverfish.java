/** Stand-in for NMS v1_9_R2: a silverfish. */
package net.minecraft.server.v1_9_R2;

public class EntitySilverfish extends EntityMonster {

    public EntitySilverfish(World world) {
        super(world);
        setSize(0.4F, 0.3F);
    }
}
