package ixririo.plugins.objects.utils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;

/**
 * Utils for getting NMS data.
 */
public final class NMSUtils {

    private NMSUtils() {}

    private static final Map<String, Class> CACHE = new HashMap<>();

    private static String version;

    public static String getVersion() {
        if (version == null) {
            String serverClassName = Bukkit.getServer().getClass().getName();
            // The package segment between the CraftBukkit prefix and the class name is taken, so
            // "org.bukkit.craftbukkit.v1_12_R1.CraftServer" yields "v1_12_R1". It is computed once
            // and reused.
            version = serverClassName.substring("org.bukkit.craftbukkit.".length(), serverClassName.lastIndexOf('.'));
        }

        return version;
    }

    private static Class getClass(String path) throws ClassNotFoundException {
        Class result = CACHE.get(path);
        if (result == null) {
            // If loading fails, the exception leaves before the put, so a missing class is not
            // cached and is looked up again next call.
            result = Class.forName(path);
            CACHE.put(path, result);
        }

        return result;
    }

    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        return getClass("net.minecraft.server." + getVersion() + '.' + name);
    }

    public static Class<?> getCraftClass(String name) throws ClassNotFoundException {
        return getClass("org.bukkit.craftbukkit." + getVersion() + '.' + name);
    }

    /**
     * Gets NMS counterpart of given entity.
     *
     * @param entity Bukkit entity.
     *
     * @return NMS entity.
     *
     * @throws NoSuchFieldException When entity field in CraftBukkit entity is not found, unlikely to happen.
     * @throws IllegalAccessException Shouldnt happen.
     */
    public static Object getNMSEntity(Entity entity) throws NoSuchFieldException, IllegalAccessException {
        return ReflectionUtils.getField(entity, "entity");
    }
}
