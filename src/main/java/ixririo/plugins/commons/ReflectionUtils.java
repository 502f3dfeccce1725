package ixririo.plugins.commons;

import java.lang.reflect.Field;

/**
 * Reads and writes fields by name, private ones and those declared in superclasses included.
 */
public final class ReflectionUtils {

	private ReflectionUtils() {}

	/**
	 * The value of the field {@code name} of {@code obj}, looked up in its class and then its
	 * superclasses.
	 */
	public static Object getField(Object obj, String name) throws NoSuchFieldException, IllegalAccessException {
		return findField(obj.getClass(), name).get(obj);
	}

	/**
	 * Sets the field {@code name} of {@code obj}, looked up in its class and then its superclasses.
	 */
	public static void setField(Object obj, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
		findField(obj.getClass(), name).set(obj, value);
	}

	private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException ignored) {
				// try the superclass
			}
		}

		throw new NoSuchFieldException(name + " in " + type.getName() + " or its superclasses");
	}

}
