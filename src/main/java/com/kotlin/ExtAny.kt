/*
 * Builds label-and-value text from loose values and gives objects a short identity tag.
 */
package com.kotlin

object ExtAny {

    /**
     * The non-empty values joined; with [appendColon] and more than one value, the first is a
     * label followed by [separator], e.g. ("备注", "x") gives "备注: x", and (false, "A", null, "1")
     * gives "A1".
     */
    @JvmStatic
    fun getAppendStr(separator: String, appendColon: Boolean, vararg values: Any?): String {
        // Each non-null value contributes its toString(), so numbers and other objects join as
        // their text.
        val parts = values.mapNotNull { it?.toString() }.filter { it.isNotEmpty() }
        // One part or none skips the separator: ("备注") gives "备注", and no values give "".
        return if (appendColon && parts.size > 1) {
            parts.first() + separator + parts.drop(1).joinToString("")
        } else {
            parts.joinToString("")
        }
    }

    @JvmStatic
    fun getAppendStr(appendColon: Boolean, vararg values: Any?): String = getAppendStr(": ", appendColon, *values)

    /**
     * Defaults appendColon to true, so ("a", "b") gives "a: b".
     */
    @JvmStatic
    fun getAppendStr(vararg values: Any?): String = getAppendStr(true, *values)

    /**
     * The identity hash of [any] in hex, the same for the object's whole life.
     */
    @JvmStatic
    fun getMemoryId(any: Any?): String = Integer.toHexString(System.identityHashCode(any))
}

fun getAppendStr(appendColon: Boolean, vararg values: Any?): String = ExtAny.getAppendStr(appendColon, *values)

/**
 * Identity hashes can repeat between objects; null gives "0".
 */
val Any?.memoryId: String
    get() = ExtAny.getMemoryId(this)
