// Stands in for Realm (io.realm): the stored classes of a Realm, by their simple or full name, for a migration.
package io.realm;

import org.json.JSONArray;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The class's schema, or null when nothing of that name is stored. */
    public RealmObjectSchema get(String className) {
        String key = store.storedClassName(className);
        return key == null ? null : new RealmObjectSchema(store, key);
    }

    public boolean contains(String className) {
        return store.storedClassName(className) != null;
    }

    public RealmObjectSchema create(String className) {
        String key = store.storedClassName(className);
        if (key == null) {
            key = className;
            store.rows.put(key, new JSONArray());
        }
        return new RealmObjectSchema(store, key);
    }

    public void remove(String className) {
        String key = store.storedClassName(className);
        if (key != null) store.rows.remove(key);
    }
}
