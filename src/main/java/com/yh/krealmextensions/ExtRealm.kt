/*
 * Kotlin helpers over Realm: opening an instance by configuration, running a transaction that
 * closes it, copying results out as unmanaged objects, and storing objects in the configuration
 * RealmConfigManager assigns to their class. Primary keys are found by reflection as the first
 * @PrimaryKey field up the class chain; initPk uses it to number unset numeric keys, and
 * hasPrimaryKey to look a key up.
 */
@file:JvmName("ExtRealm")

package com.yh.krealmextensions

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field

/**
 * Opens the Realm of [config]; close it after use.
 */
fun realm(config: RealmConfiguration): Realm = Realm.getInstance(config)

/**
 * Runs [block] in one transaction and closes the Realm.
 */
fun Realm.transaction(block: (Realm) -> Unit) {
    // use closes the Realm even when block throws; executeTransaction cancels the transaction in
    // that case before the exception propagates.
    use { it.executeTransaction { realm -> block(realm) } }
}

/**
 * Unmanaged copies of the results from [start] (inclusive) to [end] (exclusive); -1 means the
 * first or the last row.
 */
fun <E : RealmModel> RealmResults<E>.loadRange(start: Int = -1, end: Int = -1): List<E> {
    // With 10 results, loadRange(3, 20) copies rows 3 to 9 and loadRange(8, 5) returns an empty
    // list.
    val from = if (start < 0) 0 else minOf(start, size)
    val to = if (end < 0) size else minOf(end, size)
    if (from >= to) return emptyList()
    val items = subList(from, to).toList()
    // A second instance of the same configuration is opened just for the copy and closed
    // afterwards; the unmanaged copies stay readable after it closes.
    return realm(this.realm.configuration).use { it.copyFromRealm(items) }
}

/**
 * An unmanaged copy of [obj], or null.
 */
fun <E : RealmModel> Realm.copy(obj: E?): E? = obj?.let { copyFromRealm(it) }

/**
 * Whether the primary key of this class is numeric, so [initPk] numbers new objects.
 */
val RealmModel.isAutoIncrementPK: Boolean
    get() = primaryKeyField(javaClass)?.type.let {
        // True for Int or Long keys, boxed or primitive; a String key, or no key at all, gives
        // false.
        it == Long::class.javaPrimitiveType || it == Long::class.javaObjectType ||
                it == Int::class.javaPrimitiveType || it == Int::class.javaObjectType
    }

/**
 * Gives each object whose numeric key is unset (0 or null) the next key after the largest one
 * stored in [realm].
 */
fun <E : RealmModel> initPk(objects: Collection<E>, realm: Realm) {
    // An empty collection does nothing; the first object's class is used for every object.
    val first = objects.firstOrNull() ?: return
    val field = primaryKeyField(first.javaClass) ?: return
    // An empty table has no max, so numbering starts at 1; with a stored max of 41, objects keyed
    // 0, 7, 0 become 42, 7, 43.
    var next = (realm.where(first.javaClass).max(field.name)?.toLong() ?: 0L) + 1
    objects.forEach { obj ->
        val value = (field.get(obj) as Number?)?.toLong() ?: 0L
        if (value == 0L) {
            // Int keys receive the counter narrowed to Int, so the reflective set matches the
            // field type.
            if (field.type == Int::class.javaPrimitiveType || field.type == Int::class.javaObjectType) field.set(obj, (next++).toInt())
            else field.set(obj, next++)
        }
    }
}

/**
 * Whether [realm] already holds an object with this object's primary key.
 */
fun RealmModel.hasPrimaryKey(realm: Realm): Boolean {
    val field = primaryKeyField(javaClass) ?: return false
    // An object with no key field or a null key is reported as not stored.
    val key = field.get(this) ?: return false
    val query: RealmQuery<out RealmModel> = realm.where(javaClass)
    // Each branch calls the equalTo overload for its own type; keys of any other type give false.
    val found = when (key) {
        is String -> query.equalTo(field.name, key)
        is Long -> query.equalTo(field.name, key)
        is Int -> query.equalTo(field.name, key)
        else -> return false
    }
    return found.count() > 0
}

/**
 * Stores this object, replacing the one with the same primary key.
 */
fun <E : RealmModel> E.save() = createOrUpdate()

fun <E : RealmModel> E.createOrUpdate() {
    // The object's class picks the configuration, and the Realm opened here is closed when the
    // transaction ends.
    realm(RealmConfigManager.findConfig(javaClass)).transaction { it.copyToRealmOrUpdate(this) }
}

/**
 * The number of objects of [clazz] in [config]'s Realm (its own when null) that [query] keeps
 * (all when null).
 */
fun <E : RealmModel> count(config: RealmConfiguration?, query: (RealmQuery<E>.() -> Unit)?, clazz: Class<E>): Long =
    realm(config ?: RealmConfigManager.findConfig(clazz)).use { realm ->
        realm.where(clazz).apply { query?.invoke(this) }.count()
    }

private fun primaryKeyField(clazz: Class<*>): Field? {
    var type: Class<*>? = clazz
    while (type != null && type != Any::class.java) {
        // The first annotated field of the most derived class wins; superclasses are searched only
        // when it has none.
        type.declaredFields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }?.let {
            // Made accessible so that private key fields can be read and written.
            it.isAccessible = true
            return it
        }
        type = type.superclass
    }
    return null
}
