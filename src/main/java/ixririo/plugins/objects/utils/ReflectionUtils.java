package ixririo.plugins.objects.utils;

/**
 * Field access by name for {@link NMSUtils}; the same lookup as the commons library's
 * ReflectionUtils (class first, then superclasses, private fields included).
 */
public final class ReflectionUtils {

    private ReflectionUtils() {}

    public static Object getField(Object obj, String name) throws NoSuchFieldException, IllegalAccessException {
        return ixririo.plugins.commons.ReflectionUtils.getField(obj, name);
    }
}
