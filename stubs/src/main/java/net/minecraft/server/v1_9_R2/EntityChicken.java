/** Stand-in for NMS v1_9_R2: a chicken. */
package net.minecraft.server.v1_9_R2;

public class EntityChicken extends EntityAnimal {

    public EntityChicken(World world) {
        super(world);
        setSize(0.4F, 0.7F);
    }
}
