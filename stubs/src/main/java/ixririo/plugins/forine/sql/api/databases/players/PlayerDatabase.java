// Stand-in for the ForineSQL sibling plug-in's plain (non-caching) player database.
package ixririo.plugins.forine.sql.api.databases.players;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import ixririo.plugins.forine.sql.api.databases.players.entry.AbstractPlayerDataEntry;
import ixririo.plugins.forine.sql.api.databases.players.entry.EntryAccess;
import ixririo.plugins.forine.sql.bukkit.ForineSQL;

/**
 * One table of player entries over JDBC. The table is the entry class's DataTable name; its
 * columns are `uuid` (the key), `name` and one per DataField field, named after the field, of its
 * sqlType. The annotations belong to the plug-in's commons, so they are read by simple name.
 * Saving writes primitives, boxed values and Strings as they are (null as SQL NULL) and every
 * other value as String.valueOf (enums by name()), the form the plug-in's parsers read back.
 * All JDBC work on one table is serialised on one lock.
 */
public class PlayerDatabase<T extends AbstractPlayerDataEntry> {

    private static final List<PlayerDatabase<?>> ALL = new CopyOnWriteArrayList<>();

    private final Supplier<Connection> connection;
    private final Class<T> type;
    private final String table;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> sqlTypes = new ArrayList<>();
    private final String upsert;
    private final Object lock = new Object();
    /**
     * The latest unsaved snapshot per player; a save task writes whatever is latest when it runs,
     * so saves never land out of order.
     */
    private final Map<UUID, Object[]> pending = new ConcurrentHashMap<>();

    public PlayerDatabase(Supplier<Connection> connection, Class<T> type) {
        this.connection = connection;
        this.type = type;

        String tableName = null;
        for (Class<?> c = type; c != null && tableName == null; c = c.getSuperclass()) {
            tableName = annotationValue(c.getAnnotations(), "DataTable", "name");
        }
        this.table = tableName != null ? tableName : type.getSimpleName().toLowerCase();

        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String sqlType = annotationValue(field.getAnnotations(), "DataField", "sqlType");
                if (sqlType != null && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                    sqlTypes.add(sqlType);
                }
            }
        }

        StringBuilder columns = new StringBuilder("`uuid`, `name`");
        StringBuilder marks = new StringBuilder("?, ?");
        StringBuilder updates = new StringBuilder("`name` = VALUES(`name`)");
        for (Field field : fields) {
            columns.append(", `").append(field.getName()).append('`');
            marks.append(", ?");
            updates.append(", `").append(field.getName()).append("` = VALUES(`").append(field.getName()).append("`)");
        }
        this.upsert = "INSERT INTO `" + table + "` (" + columns + ") VALUES (" + marks + ") ON DUPLICATE KEY UPDATE " + updates;

        ALL.add(this);
    }

    private static String annotationValue(Annotation[] annotations, String simpleName, String member) {
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().getSimpleName().equals(simpleName)) {
                try {
                    Method method = annotation.annotationType().getMethod(member);
                    method.setAccessible(true);
                    return (String) method.invoke(annotation);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Can't read " + simpleName + "." + member, e);
                }
            }
        }
        return null;
    }

    public String getTable() {
        return table;
    }

    public void createTableIfNotExists() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table)
                .append("` (`uuid` VARCHAR(36) NOT NULL PRIMARY KEY, `name` VARCHAR(32)");
        for (int i = 0; i < fields.size(); i++) {
            sql.append(", `").append(fields.get(i).getName()).append("` ").append(sqlTypes.get(i));
        }
        sql.append(')');
        synchronized (lock) {
            try (Statement statement = connection.get().createStatement()) {
                statement.execute(sql.toString());
            } catch (SQLException e) {
                System.err.println("[ForineSQL] can't create table " + table + ": " + e);
            }
        }
    }

    /**
     * The first row the given SQL selects, run as it is; uuid and name come from the row. Null
     * when there is no row or the query fails.
     */
    public T selectOne(String sql) {
        synchronized (lock) {
            try (Statement statement = connection.get().createStatement();
                 ResultSet set = statement.executeQuery(sql)) {
                return set.next() ? fromRow(UUID.fromString(set.getString("uuid")), set.getString("name"), set) : null;
            } catch (SQLException | RuntimeException e) {
                System.err.println("[ForineSQL] selectOne failed: " + e);
                return null;
            }
        }
    }

    /**
     * The player's row, with the given name, or null when there is none. A save still waiting is
     * written first, so the row is never older than the last save. Failures throw.
     */
    public T select(UUID uuid, String name) throws SQLException {
        synchronized (lock) {
            flush(uuid);
            try (PreparedStatement statement = connection.get().prepareStatement("SELECT * FROM `" + table + "` WHERE `uuid` = ?")) {
                statement.setString(1, uuid.toString());
                try (ResultSet set = statement.executeQuery()) {
                    return set.next() ? fromRow(uuid, name, set) : null;
                }
            }
        }
    }

    /**
     * A new entry from createPlayerData, inserted at once. Failures throw.
     */
    public T create(UUID uuid, String name) throws SQLException {
        T entry = newEntry();
        EntryAccess.create(entry, uuid, name);
        Object[] values = snapshot(entry);
        synchronized (lock) {
            write(values);
        }
        return entry;
    }

    /**
     * Takes the entry's values now, on the caller's thread, and writes them on another one.
     */
    public void saveAsync(T entry) {
        UUID uuid = entry.getUuid();
        pending.put(uuid, snapshot(entry));
        ForineSQL.runAsync(() -> {
            synchronized (lock) {
                flush(uuid);
            }
        });
    }

    /**
     * Writes every save still waiting, on the calling thread.
     */
    public static void flushAll() {
        for (PlayerDatabase<?> database : ALL) {
            synchronized (database.lock) {
                for (UUID uuid : database.pending.keySet()) {
                    database.flush(uuid);
                }
            }
        }
    }

    private void flush(UUID uuid) {
        Object[] values = pending.remove(uuid);
        if (values == null) {
            return;
        }
        try {
            write(values);
        } catch (SQLException e) {
            System.err.println("[ForineSQL] can't save " + uuid + " in " + table + ": " + e);
        }
    }

    private void write(Object[] values) throws SQLException {
        try (PreparedStatement statement = connection.get().prepareStatement(upsert)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }

    private T fromRow(UUID uuid, String name, ResultSet set) throws SQLException {
        T entry = newEntry();
        EntryAccess.load(entry, uuid, name, set);
        return entry;
    }

    private T newEntry() {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't make a " + type.getName(), e);
        }
    }

    private Object[] snapshot(T entry) {
        Object[] values = new Object[fields.size() + 2];
        values[0] = entry.getUuid().toString();
        values[1] = entry.getName();
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            try {
                values[i + 2] = toColumn(field.getType(), field.get(entry));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    private static Object toColumn(Class<?> type, Object value) {
        if (value instanceof Character) {
            return value.toString();
        }
        if (type.isPrimitive() || type == String.class || type == Character.class || type == Boolean.class
                || Number.class.isAssignableFrom(type)) {
            return value;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return String.valueOf(value);
    }

}
