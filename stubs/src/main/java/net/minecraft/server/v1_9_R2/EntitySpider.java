/** Stand-in for NMS v1_9_R2: a spider. */
package net.minecraft.server.v1_9_R2;

public class EntitySpider extends EntityMonster {

    public EntitySpider(World world) {
        super(world);
        setSize(1.4F, 0.9F);
    }
}
