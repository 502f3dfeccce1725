// Part of the stand-in server: a block position of a CraftWorld; type and data live in the NMS world.
package org.bukkit.craftbukkit.v1_9_R2.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;

/** One block: the world and its coordinates. Every read and write goes to the world's block storage. */
public class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x;
    private final int y;
    private final int z;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public byte getData() {
        return (byte) world.getHandle().getData(x, y, z);
    }

    @Override
    public Block getRelative(BlockFace face) {
        return getRelative(face.getModX(), face.getModY(), face.getModZ());
    }

    @Override
    public Block getRelative(int modX, int modY, int modZ) {
        return world.getBlockAt(x + modX, y + modY, z + modZ);
    }

    @Override
    public Material getType() {
        Material type = Material.getMaterial(getTypeId());
        return type == null ? Material.AIR : type;
    }

    @Override
    public int getTypeId() {
        return world.getHandle().getTypeId(x, y, z);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public void setData(byte data, boolean applyPhysics) {
        // applyPhysics is ignored in this stub, so neighbouring blocks get no update either way;
        // CraftBukkit notifies neighbours when it is true.
        world.getHandle().setTypeIdAndData(x, y, z, getTypeId(), data);
    }

    @Override
    public void setType(Material type) {
        setType(type, true);
    }

    @Override
    public void setType(Material type, boolean applyPhysics) {
        setTypeIdAndData(type.getId(), (byte) 0, applyPhysics);
    }

    @Override
    public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
        int oldType = getTypeId();
        int oldData = getData();
        // This also ignores applyPhysics, unlike CraftBukkit.
        world.getHandle().setTypeIdAndData(x, y, z, type, data);
        return oldType != type || oldData != (data & 15);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CraftBlock)) {
            return false;
        }
        CraftBlock other = (CraftBlock) o;
        return other.world == world && other.x == x && other.y == y && other.z == z;
    }

    @Override
    public int hashCode() {
        return ((y * 31 + x) * 31 + z) * 31 + world.hashCode();
    }

    @Override
    public String toString() {
        return "CraftBlock{" + world.getName() + " " + x + "," + y + "," + z + " " + getType() + ":" + getData() + "}";
    }
}
