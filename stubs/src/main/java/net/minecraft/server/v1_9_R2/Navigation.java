/** Stand-in for NMS v1_9_R2: ground navigation (every stand-in mob has it). */
package net.minecraft.server.v1_9_R2;

public class Navigation extends NavigationAbstract {

    public Navigation(EntityInsentient entity, World world) {
        super(entity, world);
    }
}
