/*
 * Reflection helpers that turn failures into false or null: a lateinit probe, a default for null,
 * and field reads that open access only for the read.
 */
package com.kotlin

import java.lang.reflect.AccessibleObject
import kotlin.reflect.KProperty0

object ExtKotlinReflect {

    /**
     * False while the lateinit property behind [property] has not been set.
     */
    @JvmStatic
    fun isInitialized(property: KProperty0<*>): Boolean = try {
        // Reading an unset lateinit throws; any other exception from the getter still escapes.
        property.get()
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }

    /**
     * The value, or [defaultValue] when it is null.
     */
    @JvmStatic
    fun <T> safeGet(value: T?, defaultValue: () -> T): T = value ?: defaultValue()

    /**
     * Runs [block] with [obj] made accessible, then restores its accessibility; a failure gives null.
     */
    @JvmStatic
    fun <T : AccessibleObject, R> safeAccess(obj: T, block: (T) -> R?): R? {
        @Suppress("DEPRECATION")
        val accessible = obj.isAccessible
        return try {
            // A failure to open access, or inside block, lands in the catch, and finally restores
            // the old flag either way.
            obj.isAccessible = true
            block(obj)
        } catch (e: Exception) {
            null
        } finally {
            obj.isAccessible = accessible
        }
    }

    /**
     * The value of the field [name] of [clazz] on [target] (null for a static field), if it has
     * [type]; null when there is no such field or it can't be read.
     */
    @JvmStatic
    fun <T> safeFieldGet(clazz: Class<*>, name: String, type: Class<T>, target: Any?): T? = try {
        // getDeclaredField sees only fields declared on clazz itself, not inherited ones.
        val field = clazz.getDeclaredField(name)
        // A null value, or one of another type, also gives null.
        safeAccess(field) { field.get(target) }?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
    } catch (e: NoSuchFieldException) {
        null
    }
}

fun <T> T?.safeGet(defaultValue: () -> T): T = ExtKotlinReflect.safeGet(this, defaultValue)

fun KProperty0<*>.isInitialized(): Boolean = ExtKotlinReflect.isInitialized(this)
