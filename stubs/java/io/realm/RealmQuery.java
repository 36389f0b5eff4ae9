// Stands in for Realm (io.realm): a query over the stored objects of one class: conditions on fields, joined by and
// (implicit) and or, with groups and not; and binds tighter than or. findAll / findFirst / count run it.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private static final Object OR = new Object(), NOT = new Object(), OPEN = new Object(), CLOSE = new Object();

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> source;
    private final List<Object> tokens = new ArrayList<>();
    private String[] sortFields;
    private Sort[] sortOrders;
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        final Field field = RealmStore.field(clazz, fieldName);
        tokens.add((Predicate<Object>) object -> test.test(RealmStore.get(field, object)));
        return this;
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Date) a = ((Date) a).getTime();
        if (b instanceof Date) b = ((Date) b).getTime();
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        @SuppressWarnings("unchecked") Comparable<Object> c = (Comparable<Object>) a;
        return c.compareTo(b);
    }

    private static boolean same(Object value, Object wanted) {
        if (value instanceof Number && wanted instanceof Number) return compare(value, wanted) == 0;
        return Objects.equals(value, wanted);
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    /** from <= field <= to */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        return add(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        // An empty array simply matches nothing here. Realm throws IllegalArgumentException for a
        // null or empty array.
        final List<String> list = Arrays.asList(values);
        return add(fieldName, list::contains);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        final List<Long> list = Arrays.asList(values);
        return add(fieldName, v -> v != null && list.contains(((Number) v).longValue()));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, v -> v != null && v.toString().contains(value));
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        tokens.add(OR);
        return this;
    }

    public RealmQuery<E> not() {
        tokens.add(NOT);
        return this;
    }

    public RealmQuery<E> beginGroup() {
        tokens.add(OPEN);
        return this;
    }

    public RealmQuery<E> endGroup() {
        tokens.add(CLOSE);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortFields = new String[]{fieldName};
        sortOrders = new Sort[]{sortOrder};
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        // Zero gives empty results here, and any negative value means no limit. Realm throws
        // IllegalArgumentException for any limit below 1.
        this.limit = limit;
        return this;
    }

    // ---- running ----

    private int pos;

    private boolean matches(E object) {
        if (tokens.isEmpty()) return true;
        pos = 0;
        return orExpr(object);
    }

    private boolean orExpr(E object) {
        boolean result = andExpr(object);
        while (pos < tokens.size() && tokens.get(pos) == OR) {
            pos++;
            result |= andExpr(object);
        }
        return result;
    }

    private boolean andExpr(E object) {
        boolean result = true;
        while (pos < tokens.size() && tokens.get(pos) != OR && tokens.get(pos) != CLOSE) {
            result &= factor(object);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private boolean factor(E object) {
        Object token = tokens.get(pos++);
        if (token == NOT) return !factor(object);
        if (token == OPEN) {
            boolean result = orExpr(object);
            if (pos < tokens.size() && tokens.get(pos) == CLOSE) pos++;
            return result;
        }
        return ((Predicate<Object>) token).test(object);
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        List<E> found = new ArrayList<>();
        for (E object : source) if (matches(object)) found.add(object);
        RealmResults<E> results = new RealmResults<>(realm, clazz, found);
        if (sortFields != null) results = results.sort(sortFields, sortOrders);
        if (limit >= 0 && results.size() > limit) {
            results = new RealmResults<>(realm, clazz, new ArrayList<>(results.subList(0, (int) limit)));
        }
        return results;
    }

    /** The first match, or null. */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /** The largest value of a numeric field among the matches, or null when none has one. */
    public Number max(String fieldName) {
        Field field = RealmStore.field(clazz, fieldName);
        Number max = null;
        for (E object : findAll()) {
            Object value = RealmStore.get(field, object);
            // A field that is not numeric gives null here. Realm throws IllegalArgumentException
            // for it.
            if (value instanceof Number && (max == null || compare(value, max) > 0)) max = (Number) value;
        }
        return max;
    }
}
