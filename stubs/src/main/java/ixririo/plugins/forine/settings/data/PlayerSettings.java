// Stand-in for the ForineSettings sibling plug-in's per-player settings.
package ixririo.plugins.forine.settings.data;

/**
 * Only the setting ForineGadgets reads.
 */
public class PlayerSettings {

    private volatile boolean spawnPet = true;

    public boolean isSpawnPet() {
        return spawnPet;
    }

    public void setSpawnPet(boolean spawnPet) {
        this.spawnPet = spawnPet;
    }

}
