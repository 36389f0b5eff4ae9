// Stands in for Realm (io.realm): an object database in the app's files: stores copies of the objects given to it
// (copyToRealm / copyToRealmOrUpdate, matching on @PrimaryKey), queries them (where), deletes them, and writes them
// to its file when a transaction commits. Objects are kept in memory; the file is plain JSON.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class Realm implements Closeable {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final RealmStore store;
    private boolean inTransaction;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration);
    }

    /** Sets the app whose files hold the Realms; the default configuration is default.realm there. */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        // Every call builds a new Realm over a freshly opened store. Realm proper hands out one
        // cached, reference-counted instance per thread and configuration.
        return new Realm(configuration);
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(defaultConfiguration);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        // Null is accepted here, and getDefaultInstance then fails with IllegalStateException.
        // Realm throws IllegalArgumentException for a null configuration.
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /** Deletes the Realm file of this configuration. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Open instances of this configuration are not checked, and the result is always true.
        // Realm throws IllegalStateException while an instance is open and returns false when a
        // file cannot be deleted.
        RealmStore.delete(configuration);
        return true;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        @SuppressWarnings("unchecked") List<E> all = (List<E>) (List<?>) store.objects(clazz);
        // The query works on a list taken at this call, so later writes are not seen by it. Realm
        // reads the stored data when the query runs, and its results stay live.
        return new RealmQuery<>(this, clazz, new ArrayList<>(all));
    }

    // ---- transactions ----

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction");
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkTransaction();
        inTransaction = false;
        store.commit();
    }

    public void cancelTransaction() {
        checkTransaction();
        inTransaction = false;
        store.cancel();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Runs the block in a transaction, committed after it, cancelled if it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (inTransaction) cancelTransaction();
            throw e;
        }
    }

    // ---- writes ----

    public <E extends RealmModel> E copyToRealm(E object) {
        checkTransaction();
        return store.copyIn(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        for (E o : objects) result.add(copyToRealm(o));
        return result;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkTransaction();
        return store.copyIn(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        for (E o : objects) result.add(copyToRealmOrUpdate(o));
        return result;
    }

    public void insertOrUpdate(RealmModel object) {
        if (RealmStore.primaryKey(object.getClass()) == null) copyToRealm(object); else copyToRealmOrUpdate(object);
    }

    /** A copy of a stored object that no Realm holds (changes to it are not stored). */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        return RealmStore.detachedCopy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        for (E o : objects) result.add(copyFromRealm(o));
        return result;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkTransaction();
        store.deleteAll(clazz);
    }

    public void deleteAll() {
        checkTransaction();
        store.deleteAll();
    }

    // ---- life ----

    @Override
    public void close() {
        if (inTransaction) cancelTransaction();
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    void checkTransaction() {
        checkOpen();
        if (!inTransaction) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }
}
