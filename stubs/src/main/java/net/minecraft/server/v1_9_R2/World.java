/** Stand-in for NMS v1_9_R2: a world: block ids by position (flat default), entities, ray traces. */
package net.minecraft.server.v1_9_R2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;

public abstract class World {

    /** Gives the block at a position no one has set, packed as {@code (id << 4) | data}. */
    public interface Generator {
        int typeAt(int x, int y, int z);
    }

    /** Installed by the CraftBukkit side: what the world reports. Every method defaults to nothing. */
    public interface Recorder {

        /** A sound played at a position ({@code except} is a player who should not hear it, or null). */
        default void sound(EntityHuman except, double x, double y, double z, SoundEffect sound, SoundCategory category,
                float volume, float pitch) {
        }

        /**
         * A projectile (snowball, potion, ender pearl, arrow, fireball) reached a block or an entity. It
         * stands at the hit point; after this it dies (an arrow in a block stays, stuck).
         */
        default void hit(Entity projectile, MovingObjectPosition hit) {
        }

        /** A falling block touched the ground; true places its block there. It dies after this. */
        default boolean landed(EntityFallingBlock block) {
            return true;
        }

        /** Something exploded (TNT, fireball, wither skull). No block is changed by the stand-in. */
        default void explode(Entity source, double x, double y, double z, float power, boolean fire) {
        }

        /** A firework rocket reached the end of its flight and bursts. It dies after this. */
        default void detonate(EntityFireworks firework) {
        }

        /** A living entity's head is in a solid block this tick (suffocation). */
        default void inBlock(EntityLiving entity) {
        }
    }

    /** The flat world: bedrock at y 0, stone to 59, dirt 60 to 62, grass at 63, air above. */
    public static final Generator FLAT = (x, y, z) -> y == 63 ? 2 << 4 : y >= 60 && y < 63 ? 3 << 4
            : y >= 1 && y < 60 ? 1 << 4 : y == 0 ? 7 << 4 : 0;

    public Generator generator = FLAT;
    public Recorder recorder = new Recorder() {
    };
    /** Set by the CraftBukkit side. */
    public CraftServer server;
    /** The CraftWorld wrapping this world, set by the CraftBukkit side. */
    public Object bukkitWorld;
    public final List<Entity> entityList = new ArrayList<>();
    private final Map<Long, Integer> blocks = new HashMap<>();

    public CraftServer getServer() {
        return server;
    }

    // ---- blocks

    /** Packed {@code (id << 4) | data} at a position. */
    public int getCombinedId(int x, int y, int z) {
        if (y < 0 || y > 255) return 0;
        Integer stored = blocks.get(BlockPosition.asLong(x, y, z));
        return stored != null ? stored : generator.typeAt(x, y, z);
    }

    public int getTypeId(int x, int y, int z) {
        return getCombinedId(x, y, z) >> 4;
    }

    public int getData(int x, int y, int z) {
        return getCombinedId(x, y, z) & 15;
    }

    /** Sets a block; a block equal to the generator's is forgotten, so only changes are stored. */
    public void setTypeIdAndData(int x, int y, int z, int id, int data) {
        if (y < 0 || y > 255) return;
        int packed = (id << 4) | (data & 15);
        long key = BlockPosition.asLong(x, y, z);
        if (packed == generator.typeAt(x, y, z)) blocks.remove(key);
        else blocks.put(key, packed);
    }

    /** Blocks that differ from the generator: packed position ({@link BlockPosition#fromLong}) to packed id. */
    public Map<Long, Integer> getChangedBlocks() {
        return Collections.unmodifiableMap(blocks);
    }

    public boolean isSolid(int x, int y, int z) {
        return Block.getById(getTypeId(x, y, z)).isSolid();
    }

    public IBlockData getType(BlockPosition pos) {
        int packed = getCombinedId(pos.getX(), pos.getY(), pos.getZ());
        return Block.getById(packed >> 4).fromLegacyData(packed & 15);
    }

    /** The first solid block on the segment, with the point where the segment enters it; or null. */
    public MovingObjectPosition rayTrace(Vec3D from, Vec3D to) {
        double dx = to.x - from.x, dy = to.y - from.y, dz = to.z - from.z;
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.05));
        long last = Long.MIN_VALUE;
        for (int i = 0; i <= steps; i++) {
            double t = i / (double) steps;
            int bx = MathHelper.floor(from.x + dx * t);
            int by = MathHelper.floor(from.y + dy * t);
            int bz = MathHelper.floor(from.z + dz * t);
            long key = BlockPosition.asLong(bx, by, bz);
            if (key == last) continue;
            last = key;
            if (!isSolid(bx, by, bz)) continue;
            AxisAlignedBB box = new AxisAlignedBB(bx, by, bz, bx + 1, by + 1, bz + 1);
            BlockPosition pos = new BlockPosition(bx, by, bz);
            if (box.a(from)) return new MovingObjectPosition(from, pos);
            MovingObjectPosition hit = box.a(from, to);
            if (hit != null) return new MovingObjectPosition(hit.pos, pos);
        }
        return null;
    }

    // ---- entities

    public boolean addEntity(Entity entity) {
        if (entity.dead) return false;
        entity.world = this;
        if (!entityList.contains(entity)) entityList.add(entity);
        return true;
    }

    /** Kills the entity and drops it from the list at once. */
    public void removeEntity(Entity entity) {
        entity.die();
        entityList.remove(entity);
    }

    /** Live entities other than {@code except} whose box meets {@code box}. */
    public List<Entity> getEntities(Entity except, AxisAlignedBB box) {
        List<Entity> result = new ArrayList<>();
        for (Entity e : entityList) {
            if (e != except && !e.dead && e.getBoundingBox().b(box)) result.add(e);
        }
        return result;
    }

    /** Plays a sound: handed to the recorder. */
    public void a(EntityHuman except, double x, double y, double z, SoundEffect sound, SoundCategory category,
            float volume, float pitch) {
        recorder.sound(except, x, y, z, sound, category, volume, pitch);
    }

    /** One world tick: every live entity's m() in list order, then the dead are dropped. */
    public void tickEntities() {
        for (Entity e : new ArrayList<>(entityList)) {
            if (!e.dead) e.m();
        }
        entityList.removeIf(e -> e.dead);
    }
}
