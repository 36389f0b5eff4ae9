/*
 * Caches one SharedPreferences instance per file name and stores or reads single typed values in
 * it. Callers that take a Context first resolve the file through preference(), then delegate to
 * the SharedPreferences extensions. Those extensions pick the typed put or get from an explicit
 * Class, the value's runtime type, or a reified type parameter. Writes commit synchronously and
 * report success, and reads return the default when the key is absent.
 */
package com.yh.appbasic.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import kotlin.reflect.KClass

/**
 * Shared cache keyed by resolved file name; filled by preference(), read by cleanPreference(), and
 * never emptied here.
 */
private val preferences = HashMap<String, SharedPreferences>()

/**
 * 创建SharedPreferences,如果不存在则创建新的，存在则获取
 *
 * @param preferenceName SharedPreferences名字，若为空则使用默认名字
 * @return 获得的SharedPreferences
 */
fun Context.preference(preferenceName: String?): SharedPreferences {
    // Only null falls back to the default name, which is read at call time; an empty string is
    // used as a file name.
    val name = preferenceName ?: PreferenceConst.DEF_FILE_NAME
    // The first call for a name opens the file and caches it; later calls return that same
    // instance.
    var pre = preferences[name]
    if (pre == null) {
        pre = getSharedPreferences(name, Context.MODE_PRIVATE)
        preferences[name] = pre
    }
    return pre!!
}


/**
 * 删除或清空preferenceName的Preference
 */
fun Context.cleanPreference(preferenceName: String?) {
    // A null or empty name returns without touching anything, so the default file cannot be
    // cleared this way.
    if (preferenceName.isNullOrEmpty()) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        //del pref file
        preferences[preferenceName]?.edit()?.clear()?.commit()
        deleteSharedPreferences(preferenceName)
    } else {
        //clean pref file
        getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().clear().commit()
    }
}

/**
 * SharedPreferences存储一条数据
 * @param key  key
 * @param value 值
 * @param clazz value类型
 * @param preferenceName SharedPreferences名称
 * @return true 保存成功 false 保存失败
 */

@Suppress("UNCHECKED_CAST")
@JvmOverloads
fun <T> savePref(context: Context, key: String, value: T,
                 clazz: Class<T>? = value?.javaClass as Class<T>?,
                 preferenceName: String? = null): Boolean {
    // The default clazz is the runtime class of value, so savePref(ctx, "n", 5) gets Integer and
    // stores an int; a null value gives a null clazz, which removes the key.
    return context.preference(preferenceName).savePref(key, value, clazz)
}

fun <T> Context.savePref(key: String, value: T, preferenceName: String? = null): Boolean {
    // Dispatches on the value's runtime type instead of a Class.
    return preference(preferenceName).savePref(key, value)
}


fun <T> SharedPreferences.savePref(key: String, value: T, clazz: Class<T>?): Boolean {
    val editor = edit()
    when {
        clazz == String::class.java -> editor.putString(key, value as String)
        // Doubles are narrowed to float, so 0.1 is stored as 0.1f and must be read back as Float.
        clazz == Double::class.java || clazz == Float::class.java || clazz == Double::class.javaObjectType || clazz == Float::class.javaObjectType -> editor.putFloat(key, (value as Number).toFloat())
        clazz == Long::class.java || clazz == Long::class.javaObjectType -> editor.putLong(key, value as Long)
        clazz == Int::class.java || clazz == Int::class.javaObjectType -> editor.putInt(key, value as Int)
        clazz == Boolean::class.java || clazz == Boolean::class.javaObjectType -> editor.putBoolean(key, value as Boolean)
        // Any Set class matches, and elements are stored by toString(); other types reach
        // remove(key).
        clazz != null && MutableSet::class.java.isAssignableFrom(clazz) -> editor.putStringSet(key, (value as MutableSet<*>).map { it.toString() }.toSet())
        else -> editor.remove(key)
    }
    // commit() writes synchronously and returns whether the write succeeded.
    return editor.commit()
}

fun <T> SharedPreferences.savePref(key: String, value: T): Boolean {
    val editor = edit()
    // A null value matches no branch and removes the key.
    when (value) {
        is String -> editor.putString(key, value)
        is Double, is Float -> editor.putFloat(key, (value as Number).toFloat())
        is Long -> editor.putLong(key, value)
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is MutableSet<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
        else -> editor.remove(key)
    }
    return editor.commit()
}

/**
 * SharedPreferences获取一条数据
 * @param context
 * @param key key
 * @param defValue 默认值
 * @param clazz value类型
 * @param preferenceName preference存储名称
 * @return T 返回相应type值
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> getPref(context: Context, key: String, defValue: T,
                      clazz: Class<T> = defValue.javaClass,
                      preferenceName: String? = null): T {
    // The default clazz comes from defValue, so a default of 0 reads with getInt.
    return context.preference(preferenceName).getPref(key, defValue, clazz)
}

inline fun <reified T : Any> Context.getPref(key: String, defValue: T, preferenceName: String? = null): T {
    return preference(preferenceName).getPref(key, defValue)
}


@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> SharedPreferences.getPref(key: String, defValue: T): T {
    // A missing key returns defValue before any type check, so unsupported types throw only when
    // the key exists.
    if (this.contains(key)) {
        return when (T::class) {
            String::class -> this.getString(key, defValue as String)
            Float::class -> this.getFloat(key, defValue as Float)
            Long::class -> this.getLong(key, defValue as Long)
            Int::class -> this.getInt(key, defValue as Int)
            Boolean::class -> this.getBoolean(key, defValue as Boolean)
            // The stored set comes back as a List in the set's iteration order.
            List::class -> this.getStringSet(key, (defValue as List<String>).toMutableSet())?.toList()
            else -> throw RuntimeException("Can not support type:${T::class.simpleName} for get $key")
        } as T
    }
    return defValue
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> SharedPreferences.getPref(key: String, defValue: T, clazz: Class<T>): T {
    if (this.contains(key)) {
        return when {
            clazz == String::class.java -> this.getString(key, defValue as String)
            clazz == Float::class.java || clazz == Float::class.javaObjectType -> this.getFloat(key, defValue as Float)
            clazz == Long::class.java || clazz == Long::class.javaObjectType -> this.getLong(key, defValue as Long)
            clazz == Int::class.java || clazz == Int::class.javaObjectType -> this.getInt(key, defValue as Int)
            clazz == Boolean::class.java || clazz == Boolean::class.javaObjectType -> this.getBoolean(key, defValue as Boolean)
            // Only a clazz equal to the List interface matches; a runtime class such as ArrayList
            // reaches the throw.
            clazz == List::class.java -> this.getStringSet(key, (defValue as List<String>).toMutableSet())?.toList()
            else -> throw RuntimeException("Can not support type:${clazz.simpleName} for get $key")
        } as T
    }
    return defValue
}

/**
 * The preference helpers above as members of PreferenceUtils, as their callers name them.
 */
object PreferenceUtils {
    @JvmStatic
    fun preference(context: Context, preferenceName: String?): SharedPreferences = context.preference(preferenceName)

    /**
     * The value stored under [keyToBeGet] in [preferenceName], read as [clazz]; [emptyValue] when
     * there is none.
     */
    @JvmStatic
    fun <T : Any> getModelFromPreference(
        context: Context,
        preferenceName: String?,
        keyToBeGet: String,
        emptyValue: T,
        clazz: KClass<T>
    ): T? = context.preference(preferenceName).getPref(keyToBeGet, emptyValue, clazz.java)
}
