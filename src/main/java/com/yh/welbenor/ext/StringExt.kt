/*
 * Reports whether ch occurs after index 0: "a?b" is true, "?a" is false.
 */
package com.yh.welbenor.ext

internal fun String.containsNotFirst(ch: Char): Boolean {
    return this.indexOf(ch, startIndex = 0, ignoreCase = false) > 0
}
