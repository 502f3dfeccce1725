/** Stand-in for NMS v1_9_R2: an ambient flying mob (bat). */
package net.minecraft.server.v1_9_R2;

public abstract class EntityAmbient extends EntityInsentient {

    public EntityAmbient(World world) {
        super(world);
    }

    @Override
    protected float gravity() {
        return 0.0F;
    }
}
