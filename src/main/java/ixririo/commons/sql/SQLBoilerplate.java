package ixririo.commons.sql;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import ixririo.commons.sql.annotations.DataField;

/**
 * Reading stored {@link DataField} values back.
 * <p>
 * Stored text format: primitives and strings are stored natively (a null string as SQL NULL);
 * every other value as {@code String.valueOf(value)}, enums by name. So a set reads
 * {@code "[A, B]"}, a map {@code "{k=1, j=2}"}, and a missing value {@code "null"}. Elements must
 * hold no ',', '=' or brackets.
 */
public final class SQLBoilerplate {

	private SQLBoilerplate() {}

	/**
	 * Sets every {@link DataField} field of {@code entry} whose type is primitive, boxed or String
	 * from the column of the same name in the current row. Other fields are left alone. SQL NULL
	 * gives null, or the zero value for a primitive.
	 */
	public static void deserializePrimitivesAndStrings(Object entry, ResultSet set) throws SQLException {
		for (Class<?> c = entry.getClass(); c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!field.isAnnotationPresent(DataField.class) || Modifier.isStatic(field.getModifiers())) {
					continue;
				}

				Class<?> type = field.getType();

				if (!type.isPrimitive() && type != String.class && !isBoxed(type)) {
					continue;
				}

				Object value = read(set, field.getName(), type);

				if (value == null && type.isPrimitive()) {
					continue;
				}

				try {
					field.setAccessible(true);
					field.set(entry, value);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException("Can't set " + field, e);
				}
			}
		}
	}

	private static boolean isBoxed(Class<?> type) {
		return type == Integer.class || type == Long.class || type == Short.class || type == Byte.class
				|| type == Boolean.class || type == Float.class || type == Double.class || type == Character.class;
	}

	/** The column's value as the field type, or null for SQL NULL. */
	private static Object read(ResultSet set, String column, Class<?> type) throws SQLException {
		Object value;

		if (type == String.class) {
			value = set.getString(column);
		} else if (type == int.class || type == Integer.class) {
			value = set.getInt(column);
		} else if (type == long.class || type == Long.class) {
			value = set.getLong(column);
		} else if (type == short.class || type == Short.class) {
			value = set.getShort(column);
		} else if (type == byte.class || type == Byte.class) {
			value = set.getByte(column);
		} else if (type == boolean.class || type == Boolean.class) {
			value = set.getBoolean(column);
		} else if (type == float.class || type == Float.class) {
			value = set.getFloat(column);
		} else if (type == double.class || type == Double.class) {
			value = set.getDouble(column);
		} else {
			String s = set.getString(column);
			value = s == null || s.isEmpty() ? null : s.charAt(0);
		}

		return set.wasNull() ? null : value;
	}

	/**
	 * Reads a stored set such as {@code "[A, B]"} into a new mutable HashSet, each element through
	 * {@code element} (whose exceptions propagate). Null, "", "null" and "[]" give an empty set;
	 * empty items (e.g. after a trailing ", ") are skipped.
	 */
	public static <T> Set<T> parseSet(String s, Function<String, T> element) {
		Set<T> result = new HashSet<>();

		for (String item : items(s, '[', ']')) {
			result.add(element.apply(item));
		}

		return result;
	}

	/**
	 * Reads a stored map such as {@code "{a=1, b=2}"} into a new mutable HashMap, splitting each
	 * entry at its first '='; key and value functions' exceptions propagate. Null, "", "null" and
	 * "{}" give an empty map; empty items are skipped.
	 */
	public static <K, V> Map<K, V> parseMap(String s, Function<String, K> key, Function<String, V> value) {
		Map<K, V> result = new HashMap<>();

		for (String item : items(s, '{', '}')) {
			int eq = item.indexOf('=');

			if (eq < 0) {
				throw new IllegalArgumentException("Map entry without '=': " + item);
			}

			result.put(key.apply(item.substring(0, eq).trim()), value.apply(item.substring(eq + 1).trim()));
		}

		return result;
	}

	/**
	 * The enum constant of that name, or null for null, "null" or a name the enum doesn't have.
	 */
	public static <T extends Enum<T>> T safeEnum(Class<T> type, String name) {
		if (name == null) {
			return null;
		}

		try {
			return Enum.valueOf(type, name.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** The trimmed, non-empty comma-separated items between one optional pair of brackets. */
	private static String[] items(String s, char open, char close) {
		if (s == null) {
			return new String[0];
		}

		s = s.trim();

		if (s.equals("null")) {
			return new String[0];
		}

		if (s.length() >= 2 && s.charAt(0) == open && s.charAt(s.length() - 1) == close) {
			s = s.substring(1, s.length() - 1);
		}

		return Arrays.stream(s.split(","))
				.map(String::trim)
				.filter(item -> !item.isEmpty())
				.toArray(String[]::new);
	}

}
