/*
 * Number conversions: dp to pixels, and small integers to Chinese numerals.
 */
package com.kotlin

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp2px uses the system metrics, so it needs no context: at density 3, 10 dp gives 30 px.
 */
object ExtNumber {
    /**
     * [dp] in pixels on this device's display.
     */
    @JvmStatic
    fun dp2px(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}

/**
 * Indexed by digit for toChinaNumber: 15 gives 十五, 40 gives 四十, while 100 and -1 stay "100" and
 * "-1".
 */
private val CHINA_DIGITS = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")

/**
 * The number in Chinese numerals, 0 to 99: 1 gives 一, 10 gives 十, 21 gives 二十一; others stay in
 * digits.
 */
fun Int.toChinaNumber(): String = when (this) {
    in 0..9 -> CHINA_DIGITS[this]
    in 10..19 -> "十" + (if (this % 10 == 0) "" else CHINA_DIGITS[this % 10])
    in 20..99 -> CHINA_DIGITS[this / 10] + "十" + (if (this % 10 == 0) "" else CHINA_DIGITS[this % 10])
    else -> toString()
}
