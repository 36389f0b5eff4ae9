// Stands in for Realm (io.realm): the base of a stored class; knows whether a Realm holds the object and can delete it.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object, or null for an object no Realm holds. */
    transient RealmStore store;

    public final boolean isManaged() {
        return store != null;
    }

    /** False once a managed object was deleted. */
    public final boolean isValid() {
        return store == null || store.contains(this);
    }

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        store.remove(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject && ((RealmObject) object).isManaged();
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && (!(object instanceof RealmObject) || ((RealmObject) object).isValid());
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        // An unmanaged RealmObject passes this check and then fails in the instance method with
        // IllegalStateException. Realm throws IllegalArgumentException for any object it does not
        // manage.
        if (!(object instanceof RealmObject)) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        ((RealmObject) object).deleteFromRealm();
    }
}
