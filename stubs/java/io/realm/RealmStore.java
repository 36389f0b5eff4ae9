// Stands in for Realm (io.realm): the objects of one Realm file, kept in memory and written to the file (JSON) when a
// transaction commits; read back, and migrated, when the file is first opened.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final File file;
    long version;
    /** Rows not yet turned into objects (classes not asked for yet), by class name. */
    final Map<String, JSONArray> rows = new HashMap<>();
    private final Map<Class<?>, List<Object>> objects = new HashMap<>();
    final ReentrantLock writeLock = new ReentrantLock();
    private String snapshot;

    private RealmStore(File file) {
        this.file = file;
    }

    static synchronized RealmStore open(RealmConfiguration config) {
        String path = config.getPath();
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore(new File(path));
            store.load(config);
            STORES.put(path, store);
        }
        return store;
    }

    static synchronized void delete(RealmConfiguration config) {
        STORES.remove(config.getPath());
        new File(config.getPath()).delete();
    }

    private void load(RealmConfiguration config) {
        version = config.getSchemaVersion();
        if (!file.isFile()) return;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            long stored = json.optLong("version", 0);
            JSONObject classes = json.optJSONObject("classes");
            if (classes != null) {
                for (java.util.Iterator<String> it = classes.keys(); it.hasNext(); ) {
                    String name = it.next();
                    rows.put(name, classes.getJSONArray(name));
                }
            }
            if (stored < config.getSchemaVersion()) {
                if (config.getRealmMigration() != null) {
                    this.version = stored;
                    config.getRealmMigration().migrate(new DynamicRealm(this), stored, config.getSchemaVersion());
                } else if (config.shouldDeleteRealmIfMigrationNeeded()) {
                    rows.clear();
                } else {
                    // Throws IllegalStateException here, where Realm throws
                    // RealmMigrationNeededException.
                    throw new IllegalStateException("Migration is required from version " + stored + " to " + config.getSchemaVersion());
                }
                version = config.getSchemaVersion();
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    String storedClassName(String name) {
        for (String key : rows.keySet()) {
            if (key.equals(name) || simpleName(key).equals(name)) return key;
        }
        for (Class<?> c : objects.keySet()) {
            if (c.getName().equals(name) || c.getSimpleName().equals(name)) {
                rows.put(c.getName(), serialize(c));
                objects.remove(c);
                return c.getName();
            }
        }
        return null;
    }

    private static String simpleName(String className) {
        return className.substring(Math.max(className.lastIndexOf('.'), className.lastIndexOf('$')) + 1);
    }

    /** The stored objects of this class, live. */
    synchronized List<Object> objects(Class<?> clazz) {
        List<Object> list = objects.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            JSONArray stored = rows.remove(clazz.getName());
            if (stored != null) {
                for (int i = 0; i < stored.length(); i++) {
                    Object object = newInstance(clazz);
                    readRow(stored.optJSONObject(i), object);
                    manage(object);
                    list.add(object);
                }
            }
            objects.put(clazz, list);
        }
        return list;
    }

    private void manage(Object object) {
        if (object instanceof RealmObject) ((RealmObject) object).store = this;
    }

    synchronized boolean contains(Object object) {
        List<Object> list = objects.get(object.getClass());
        if (list == null) return false;
        for (Object o : list) if (o == object) return true;
        return false;
    }

    synchronized void remove(Object object) {
        List<Object> list = objects(object.getClass());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                list.remove(i);
                break;
            }
        }
        if (object instanceof RealmObject) ((RealmObject) object).store = null;
    }

    /** Stores a copy of the object; with update, one of the same primary key takes its values instead. */
    synchronized <E> E copyIn(E object, boolean update) {
        if (object instanceof RealmObject && ((RealmObject) object).store == this && contains(object)) return object;
        Class<?> clazz = object.getClass();
        Field pk = primaryKey(clazz);
        if (update && pk == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.getName());
        }
        List<Object> list = objects(clazz);
        if (pk != null) {
            Object key = get(pk, object);
            for (Object existing : list) {
                if (key == null ? get(pk, existing) == null : key.equals(get(pk, existing))) {
                    if (!update) {
                        // Throws IllegalArgumentException here, where Realm throws
                        // RealmPrimaryKeyConstraintException.
                        throw new IllegalArgumentException("Primary key value already exists: " + key + " in " + clazz.getName());
                    }
                    copyFields(object, existing);
                    @SuppressWarnings("unchecked") E managed = (E) existing;
                    return managed;
                }
            }
        }
        @SuppressWarnings("unchecked") E copy = (E) newInstance(clazz);
        copyFields(object, copy);
        manage(copy);
        list.add(copy);
        return copy;
    }

    /** A copy that no Realm holds. */
    static <E> E detachedCopy(E object) {
        @SuppressWarnings("unchecked") E copy = (E) newInstance(object.getClass());
        copyFields(object, copy);
        return copy;
    }

    synchronized void deleteAll(Class<?> clazz) {
        for (Object o : objects(clazz)) if (o instanceof RealmObject) ((RealmObject) o).store = null;
        objects(clazz).clear();
    }

    synchronized void deleteAll() {
        for (Class<?> c : new ArrayList<>(objects.keySet())) deleteAll(c);
        rows.clear();
    }

    // ---- transactions ----

    void begin() {
        writeLock.lock();
        snapshot = toJson().toString();
    }

    void commit() {
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory()) dir.mkdirs();
            // Each commit writes every class out again as one JSON text, into a temporary file
            // that is then renamed over the old one, unlike Realm, whose file is in its own binary
            // format.
            File tmp = new File(file.getPath() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(toJson().toString().getBytes(StandardCharsets.UTF_8));
            }
            if (!tmp.renameTo(file)) throw new IOException("cannot write " + file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            snapshot = null;
            writeLock.unlock();
        }
    }

    synchronized void cancel() {
        try {
            JSONObject classes = new JSONObject(snapshot).optJSONObject("classes");
            // Every object held before the transaction is detached, and its class is rebuilt from
            // the snapshot on its next read, so references a caller still holds no longer belong
            // to the Realm; in Realm they stay valid and show the reverted values.
            for (List<Object> list : objects.values()) {
                for (Object o : list) if (o instanceof RealmObject) ((RealmObject) o).store = null;
            }
            objects.clear();
            rows.clear();
            if (classes != null) {
                for (java.util.Iterator<String> it = classes.keys(); it.hasNext(); ) {
                    String name = it.next();
                    rows.put(name, classes.getJSONArray(name));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            snapshot = null;
            writeLock.unlock();
        }
    }

    private synchronized JSONObject toJson() {
        JSONObject classes = new JSONObject();
        try {
            for (Map.Entry<String, JSONArray> e : rows.entrySet()) classes.put(e.getKey(), e.getValue());
            for (Class<?> c : objects.keySet()) classes.put(c.getName(), serialize(c));
            return new JSONObject().put("version", version).put("classes", classes);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONArray serialize(Class<?> clazz) {
        JSONArray array = new JSONArray();
        for (Object o : objects.get(clazz)) array.put(writeRow(o));
        return array;
    }

    // ---- fields ----

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            // Copies each field value as it is, so an object that a field links to is shared, not
            // copied in as well, as Realm's copyToRealm would do.
            for (Field f : fields(from.getClass())) f.set(to, f.get(from));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a constructor without arguments", e);
        }
    }

    private static JSONObject writeRow(Object object) {
        JSONObject row = new JSONObject();
        try {
            for (Field f : fields(object.getClass())) {
                Object v = f.get(object);
                if (v instanceof Date) v = ((Date) v).getTime();
                // Only numbers, booleans, strings, dates (as epoch milliseconds) and nulls reach
                // the file; any other field, such as a RealmList, a link to another object or a
                // byte array, is left out, unlike Realm, which stores those too.
                if (v == null || v instanceof Number || v instanceof Boolean || v instanceof String) {
                    row.put(f.getName(), v == null ? JSONObject.NULL : v);
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    private static void readRow(JSONObject row, Object object) {
        if (row == null) return;
        try {
            for (Field f : fields(object.getClass())) {
                if (!row.has(f.getName())) continue;
                Object v = row.get(f.getName());
                Class<?> t = f.getType();
                if (v == JSONObject.NULL) {
                    if (!t.isPrimitive()) f.set(object, null);
                } else if (t == String.class) {
                    f.set(object, String.valueOf(v));
                } else if (t == long.class || t == Long.class) {
                    f.set(object, ((Number) v).longValue());
                } else if (t == int.class || t == Integer.class) {
                    f.set(object, ((Number) v).intValue());
                } else if (t == short.class || t == Short.class) {
                    f.set(object, ((Number) v).shortValue());
                } else if (t == byte.class || t == Byte.class) {
                    f.set(object, ((Number) v).byteValue());
                } else if (t == double.class || t == Double.class) {
                    f.set(object, ((Number) v).doubleValue());
                } else if (t == float.class || t == Float.class) {
                    f.set(object, ((Number) v).floatValue());
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(object, v);
                } else if (t == Date.class) {
                    f.set(object, new Date(((Number) v).longValue()));
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
