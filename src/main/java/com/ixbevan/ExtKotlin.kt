/*
 * Gives short top-level names to helpers from other packages: dp conversion, motion-event text,
 * null defaults, safe formatting and filtering out empty text. The ExtKotlin object exposes a few
 * of these as Java statics that delegate back to the top-level functions.
 */
package com.ixbevan

import android.view.ExtMotionEvent
import android.view.MotionEvent
import com.ToastUtil
import com.kotlin.filterNotEmpty as kotlinFilterNotEmpty
import com.kotlin.safeFormat as kotlinSafeFormat
import com.kotlin.ExtKotlinReflect
import com.kotlin.ExtNumber

fun dp2px(dp: Float): Float = ExtNumber.dp2px(dp)
/**
 * Both this extension and the top-level dp2px(Float) compile to a static method taking one float.
 * The JvmName keeps their JVM signatures apart.
 */
@JvmName("dp2pxOf")
fun Float.dp2px(): Float = dp2px(this)
fun touchAction2String(event: MotionEvent?) = ExtMotionEvent.toShortString(event)
/**
 *  安全获取数据值
 */
fun <T> T?.safeGet(defaultValue: () -> T): T = ExtKotlinReflect.safeGet<T>(this, defaultValue)
/**
 * Defaults differ by type: false, empty text, or -1 for numbers. A result of -1 therefore cannot
 * tell a null apart from a real -1.
 */
fun Boolean?.safeGet(): Boolean = safeGet { false }
fun String?.safeGet(): String = safeGet { "" }
fun Int?.safeGet(): Int = safeGet { -1 }
fun Short?.safeGet(): Short = safeGet { -1 }
fun Long?.safeGet(): Long = safeGet { -1 }
fun Double?.safeGet(): Double = safeGet { -1.0 }
fun Float?.safeGet(): Float = safeGet { -1f }
fun CharSequence?.safeGet(): CharSequence = safeGet { "" }

/** Shows this text as a short toast, as [ToastUtil.toast_short] does. */
fun CharSequence.toast_Short() = ToastUtil.toast_short(this)

fun String.Companion.safeFormat(format: String, vararg args: Any) = kotlinSafeFormat(format, *args)

fun <T : CharSequence> Array<out T?>.filterNotEmpty() = kotlinFilterNotEmpty()

/**
 * The functions above as Java statics, for callers that name the file: ExtKotlin.safeGet(value).
 */
object ExtKotlin {
    @JvmStatic
    fun dp2px(dp: Float): Float = com.ixbevan.dp2px(dp)

    @JvmStatic
    fun <T> safeGet(value: T?, defaultValue: () -> T): T = value.safeGet(defaultValue)

    @JvmStatic
    fun safeGet(value: String?): String = value.safeGet()

    @JvmStatic
    fun <T : CharSequence> filterNotEmpty(array: Array<out T?>): List<T> = array.filterNotEmpty()
}
