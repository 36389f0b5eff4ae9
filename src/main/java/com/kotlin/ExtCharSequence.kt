/*
 * Extensions for formatting strings and filtering character sequences, exposed to Java as static
 * methods of ExtCharSequence.
 */
@file:JvmName("ExtCharSequence")

package com.kotlin

fun String.Companion.safeFormat(
    format: String,
    vararg args: Any?
): String =
    String.format(format, *Array(args.size) {
        args[it].safeGet { "" }
    })

fun <T : CharSequence> Array<out T?>.filterNotEmpty(): List<T> = filterNotNull().filter { it.isNotEmpty() }

/**
 * Keeps only digit characters, so "a1-2" gives "12".
 */
fun CharSequence.filterNumber(): String {
    var value = ""
    forEach {
        if (it.isDigit()) {
            value += it
        }
    }
    return value
}
