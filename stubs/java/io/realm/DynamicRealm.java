// Stands in for Realm (io.realm): the stored rows as a migration sees them, by class name, through the schema.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;
    private final long version;

    DynamicRealm(RealmStore store) {
        this.schema = new RealmSchema(store);
        this.version = store.version;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public long getVersion() {
        return version;
    }
}
