/** Stand-in for NMS v1_9_R2: a cave spider. */
package net.minecraft.server.v1_9_R2;

public class EntityCaveSpider extends EntitySpider {

    public EntityCaveSpider(World world) {
        super(world);
        setSize(0.7F, 0.5F);
    }
}
