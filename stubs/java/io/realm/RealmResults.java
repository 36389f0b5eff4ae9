// Stands in for Realm (io.realm): the objects a query found, in order; can be sorted, queried again and deleted.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    public Realm getRealm() {
        return realm;
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean isLoaded() {
        // Always true in this stub, unlike Realm, where the results of an async query report false
        // until they have loaded.
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public E first() {
        if (items.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return items.get(0);
    }

    public E last() {
        if (items.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return items.get(items.size() - 1);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, new ArrayList<>(items));
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    /** Sorted by the first field, ties by the next; nulls first in ascending order. */
    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        Comparator<E> comparator = null;
        for (int i = 0; i < fieldNames.length; i++) {
            final Field field = RealmStore.field(clazz, fieldNames[i]);
            Comparator<E> c = (a, b) -> {
                Object x = RealmStore.get(field, a), y = RealmStore.get(field, b);
                if (x == null || y == null) return x == y ? 0 : x == null ? -1 : 1;
                @SuppressWarnings("unchecked") Comparable<Object> cx = (Comparable<Object>) x;
                return cx.compareTo(y);
            };
            if (sortOrders[i] == Sort.DESCENDING) c = c.reversed();
            comparator = comparator == null ? c : comparator.thenComparing(c);
        }
        // The result is a list sorted once, here and now, so later writes to the Realm don't show
        // in it, unlike Realm, whose sorted results stay live.
        List<E> sorted = new ArrayList<>(items);
        if (comparator != null) sorted.sort(comparator);
        return new RealmResults<>(realm, clazz, sorted);
    }

    /** Deletes every found object from the Realm (in a transaction). */
    public boolean deleteAllFromRealm() {
        realm.checkTransaction();
        if (items.isEmpty()) return false;
        for (E object : items) realm.store.remove(object);
        items.clear();
        return true;
    }
}
