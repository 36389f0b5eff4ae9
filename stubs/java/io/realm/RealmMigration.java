// Stands in for Realm (io.realm): brings the stored objects of an older schema version up to the configured one.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
