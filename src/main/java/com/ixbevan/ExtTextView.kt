/*
 * Extension functions on TextView that set text from nullable values, join labels and values, hide
 * the view when there is nothing to show, cut text down with "..." to fit, and estimate how many
 * lines text would take. The setters clear the view first, then either assign a single joined
 * string or append each part in turn. The joining in textNoNull is handed to ExtAny.getAppendStr.
 * The width checks start from the full display width rather than the view's measured width.
 */
package com.ixbevan

import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.MarginLayoutParamsCompat

import com.kotlin.ExtAny
import com.yh.appbasic.logger.Logs

import java.math.BigDecimal

/**
 * Null and empty input both fall back to defStr, which runs only in that case; a value of 0 shows
 * "0".
 */
fun TextView.textNotEmpty(valueStr: Any?, defStr: () -> String = { "" }) {
    this.text = valueStr?.toString().takeUnless { it.isNullOrEmpty() } ?: defStr()
}

fun TextView.textNoNull(vararg stringArray: Any?) {
    // appendColon defaults to true here.
    textNoNull(true, *stringArray)
}

fun TextView.textNoNull(appendColon: Boolean, vararg stringArray: Any?) {
    this.clear()
    this.text = ExtAny.getAppendStr(appendColon, *stringArray)
}

fun TextView.textNoNull(
    separator: String = ": ",
    appendColon: Boolean,
    vararg stringArray: Any?
) {
    this.clear()
    this.text = ExtAny.getAppendStr(
        separator, appendColon, *stringArray
    )
}

fun TextView.textVisibility(vararg stringArray: Any?) {
    // A separator is requested only when at least two values are passed.
    textVisibility(": ", stringArray.size > 1, *stringArray)
}

fun TextView.textVisibility(
    separator: String? = ": ",
    appendColon: Boolean,
    vararg stringArray: Any?
) {
    this.clear()
    val nonNull = mutableListOf<String>()

    // Null or empty entries are skipped, and the separator only follows entry 0, so ("Name",
    // "Bob") shows "Name: Bob" while (null, "Bob") shows just "Bob".
    stringArray.forEachIndexed { index, any ->
        if (any != null && any.toString().isNotEmpty()) {
            nonNull.add(any.toString())
            this.append(any.toString())
            if (index == 0 && appendColon && stringArray.size > 1) {
                this.append(separator)
            }
        }
    }
    // The view becomes GONE when no entry had any text.
    visibility = if (nonNull.size > 0) View.VISIBLE else View.GONE
}

fun TextView.clear() {
    text = ""
}

fun TextView.ellipsizeString(txt: CharSequence) {
    val tp = TextPaint(Paint.ANTI_ALIAS_FLAG)
    tp.textSize = this.textSize
    // A negative maxLines counts as one line, and Int.MAX_VALUE sets the text unchanged without
    // measuring.
    val maxLineCount = if (this.maxLines < 0) {
        1
    } else if (this.maxLines == Int.MAX_VALUE) {
        this.text = txt
        return
    } else {
        this.maxLines
    }
    val len = tp.measureText(txt.toString())
    // Screen width minus horizontal padding, times the line count; margins and word wrapping are
    // not taken into account.
    val maxW = (resources.displayMetrics.widthPixels - 0f - (this.paddingLeft + this.paddingRight)) * maxLineCount
    if (len <= maxW) {
        this.text = txt
        return
    }
    // Average character width, e.g. 1000px over 50 chars is 20; with maxW 600 and "..." at 30px,
    // 570/20 = 28.5 rounds half up to 29 characters before "...".
    val avg = len / txt.length
    var displayMaxL = BigDecimal(((maxW - tp.measureText("...")) / avg).toDouble()).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
    // Capped so that at least one character is always dropped before "..." is added.
    displayMaxL = displayMaxL.coerceAtMost(txt.length - 1)
    val text = StringBuilder().append(txt.subSequence(0, displayMaxL).toString()).append("...").toString()
    this.text = text
}

fun TextView.lineCount(txt: CharSequence?): Int {
    if (txt.isNullOrEmpty()) {
        return 0
    }
    // A maxLines of exactly 1 returns 1 without measuring.
    if (this.maxLines == 1) {
        return 1
    }
    val len = paint.measureText(txt.toString())
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    // A missing MarginLayoutParams counts as a failure and falls back to a margin of 0
    val margins: Int = runCatching {
        if (params == null) throw NullPointerException("T is null")
        MarginLayoutParamsCompat.getMarginStart(params)
    }.onFailure { Logs.logE("invoke block failed!", it) }.getOrNull() ?: 0
    val marginEnd: Int = runCatching {
        if (params == null) throw NullPointerException("T is null")
        MarginLayoutParamsCompat.getMarginEnd(params)
    }.onFailure { Logs.logE("invoke block failed!", it) }.getOrNull() ?: 0
    // Unlike ellipsizeString, the start and end margins are subtracted here as well as the
    // padding.
    val maxW = resources.displayMetrics.widthPixels.toFloat() - (margins + marginEnd) - (this.paddingLeft.toFloat() + this.paddingRight)
    if (len <= maxW) {
        return 1
    }
    val avg = len / maxW
    // The result is the text width over the available width, rounded up, so 1.4 widths report
    // 2 lines and 1.6 widths report 2.
    return BigDecimal(avg.toDouble()).setScale(0, BigDecimal.ROUND_CEILING).toInt()
}

fun TextView.appendLine(txt: CharSequence?) {
    // Every call adds a newline after the text, so the text ends with a trailing newline.
    this.append(txt)
    this.append("\n")
}
