// Stand-in for the ForineWorldGuard sibling plug-in: a plain one with no protected regions.
package ixririo.plugins.forine.worldguard.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * No block is protected here, so every change is allowed: setBlock always sets the block and
 * returns true.
 */
public class ForineWorldGuard extends JavaPlugin {

    private static ForineWorldGuard instance;

    @Override
    public void onEnable() {
        instance = this;
    }

    public static ForineWorldGuard getInstance() {
        return instance;
    }

    public static boolean setBlock(Block block, Material type) {
        block.setType(type);
        return true;
    }

    @SuppressWarnings("deprecation")
    public static boolean setBlock(Block block, Material type, byte data) {
        block.setTypeIdAndData(type.getId(), data, true);
        return true;
    }

    /**
     * The first world's spawn.
     */
    public Location getSpawn() {
        return Bukkit.getWorlds().get(0).getSpawnLocation();
    }

}
