/*
 * Resolves an enum constant from a loosely typed raw value. cast2Type first converts the value
 * through its toString text into String, Int, Float, Double or Boolean. A failed conversion gives
 * null, and any other target type throws. One family of functions matches constants with a caller
 * predicate and the other compares a property with ==. In both, the first match in declaration
 * order wins; otherwise defaultValue receives the converted value. EnumCreator only re-exposes
 * cast2Type as a static for Java.
 */
package com.yh.jsonholder.creator

import kotlin.reflect.KProperty1

/**
 * 枚举类匹配构建器, 如:
 * enum class TestEnum(val testField: String) {
 *      AA("AA"),
 *      BB("BB");
 *
 *      companion object {
 *          fun create(testField: String?): TestEnum = enumTypeCreator(
 *              enumClass = TestEnum::class.java,
 *              value = testField,
 *              valueClass = String::class.java,
 *              defaultValue = { AA },
 *              predicate = { type, field -> type.testField == field }
 *          )   // 得到的对象是[AA]
 *      }
 *  }
 */
fun <T : Enum<T>, Type> enumTypeCreator(enumClass: Class<T>, value: Any?, valueClass: Class<Type>, predicate: (type: T, Type) -> Boolean, defaultValue: (value: Any?) -> T): T {
    val enumConstants = enumClass.enumConstants
    return internalEnumTypeCreator(value, valueClass, enumConstants, predicate, defaultValue)
}

fun <T : Enum<T>, Type> internalEnumTypeCreator(value: Any?,
                                                vt: Class<Type>,
                                                enumConstants: Array<T>,
                                                predicate: (type: T, Type) -> Boolean,
                                                defaultValue: (value: Any?) -> T): T {
    // paramValue can be null despite Type, e.g. value "abc" with Int gives null, and the predicate
    // still receives it.
    val paramValue = cast2Type(value, vt)
    // find stops at the first match, so if two constants match, the earlier declared one wins.
    return enumConstants.find { predicate.invoke(it, paramValue) }
            ?: defaultValue.invoke(paramValue)
}

inline fun <reified T : Enum<T>, reified Type> enumTypeCreator(value: Any?,
                                                               enumProperty: KProperty1<T, Type>,
                                                               defaultValue: (value: Any?) -> T,
                                                               noinline onFound: ((enum: T, propertyValue: Type) -> Unit)? = null): T {
    // enumValues<T>() needs reified T, which is why this overload takes no Class.
    return internalEnumTypeCreator(value, enumValues<T>(), enumProperty, defaultValue, onFound)
}

/**
 * onFound is only called when a constant matches; otherwise defaultValue supplies the result.
 */
inline fun <T : Enum<T>, reified Type> internalEnumTypeCreator(value: Any?,
                                                               enumConstants: Array<T>,
                                                               enumProperty: KProperty1<T, Type>,
                                                               defaultValue: (value: Any?) -> T,
                                                               noinline onFound: ((enum: T, propertyValue: Type) -> Unit)? = null
): T {
    val propValue = cast2Type(value, Type::class.java)
    // The value is converted before the == comparison, so "2" with an Int property matches a
    // constant whose property is 2.
    val enum = enumConstants.find { enumProperty.get(it) == propValue} ?: return defaultValue.invoke(propValue)
    // Runs only on a match, before the constant is returned.
    onFound?.invoke(enum, propValue)
    return enum
}

@Suppress("UNCHECKED_CAST")
fun <Type> cast2Type(value: Any?, vt: Class<Type>): Type {
    val type: Any? = when (vt) {
        // A null value still converts: its toString is "null", so String yields "null" rather than
        // null.
        String::class.java -> value.safeCast<Any?, Any?> { it.toString() }
        // Both classes are listed because Int::class.java is the primitive int and a Java caller
        // may pass Integer. "3.0" fails toInt and gives null.
        Int::class.java, Int::class.javaObjectType -> value.safeCast<Any?, Any?> { it.toString().toInt() }
        Float::class.java, Float::class.javaObjectType -> value.safeCast<Any?, Any?> { it.toString().toFloat() }
        Double::class.java, Double::class.javaObjectType -> value.safeCast<Any?, Any?> { it.toString().toDouble() }
        // toBoolean is true only for "true" in any case, so null, "1" or "yes" give false, never
        // null.
        Boolean::class.java, Boolean::class.javaObjectType -> value.safeCast<Any?, Any?> { it.toString().toBoolean() }
        else -> throw IllegalArgumentException("Not support this type: $vt")
    }
    // The cast is unchecked, so a mismatch would only surface where the caller uses the value.
    return type as Type
}

/**
 * Returns null when the conversion throws.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> T.safeCast(castFun: (T) -> Any): R {
    // Only Exception is caught; the outcome, including null, is cast to R unchecked.
    return try {
        castFun.invoke(this)
    } catch (e: Exception) {
        null
    } as R
}

/**
 * cast2Type as a static of EnumCreator, for callers that name it: EnumCreator.cast2Type(value, clazz).
 */
object EnumCreator {
    /**
     * The body calls the top-level function by its full name, so it does not call itself.
     */
    @JvmStatic
    fun <Type> cast2Type(value: Any?, vt: Class<Type>): Type = com.yh.jsonholder.creator.cast2Type(value, vt)
}
