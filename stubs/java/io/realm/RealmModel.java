// Stands in for Realm (io.realm): a class whose objects a Realm can store.
package io.realm;

public interface RealmModel {
}
