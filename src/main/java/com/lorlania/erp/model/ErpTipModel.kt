/*
 * Reads a title and a list of styled text pieces from JSON and turns them into a countdown alert
 * dialog. Each piece's TipType picks its text style. The pieces are joined into one spanned text.
 * showTip opens that dialog, or runs a fallback callback when no dialog can be built.
 */
package com.lorlania.erp.model

import android.app.Activity
import android.app.Dialog
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import com.ixbevan.SpannableUtil
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator
import kotlin.jvm.JvmStatic
import android.app.open

data class ErpTipModel(
    @JsonProperty("desc") val desc: List<TipDescInfo>? = emptyList(),
    @JsonProperty("title") val title: String? = ""
) {
    data class TipDescInfo(
        @JsonProperty("str") val str: String? = "",
        @JsonProperty("type") val type: TipType = TipType.Normal
    ) {
        enum class TipType(@get:JsonValue val typeName: String, val style: Int) {
            Normal("normal", R.style.txt_style_333333_36px),
            Tip("tip", R.style.txt_style_666666_26px),
            Warn("warn", R.style.txt_style_FF0000_26px);

            companion object {
                @JsonCreator @JvmStatic
                fun getItem(value: Any?): TipType {
                    // An unknown or missing type name falls back to Normal, so a value such as
                    // "error" renders in the normal style.
                    val key = EnumCreator.cast2Type(value, String::class.java)
                    return TipType.values().firstOrNull { it.typeName == key } ?: Normal
                }
            }
        }
    }

    @JvmOverloads
    internal fun createCountDownTipDialog(
        act: Activity,
        count: Int,
        okLabel: String = "确定",
        cancelLabel: String = "取消",
        cancelCallback: (() -> Unit)? = null,
        okCallback: (() -> Unit)? = null,
        dialogConfig: ((dialog: Dialog) -> Unit)? = null
    ): Dialog? {
        // Gives null when desc is null, empty or holds only nulls, which sends showTip to its
        // fallback path.
        return desc?.filterNotNull()?.takeIf { it.isNotEmpty() }?.map {
            // Each piece gets its own trailing newline, so the pieces render as separate lines.
            var text = "${it.str}\n"
            // Turns <br>, </br> and <br/> into line breaks, so "a<br>b" becomes "a\nb\n".
            text = text.replace("<[/]?br[/]?>".toRegex(), "\n")
            SpannableUtil.SpannableInfo(
                text,
                TextAppearanceSpan(act, it.type.style),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }?.toTypedArray()?.let { SpannableUtil.span(*it) }?.let {
            Utils.createCountDownAlertDialog(
                act, it, title, true, count, okCallback, cancelCallback, okLabel, cancelLabel
            )
        }?.apply {
            // Runs on the built dialog before showTip opens it.
            dialogConfig?.invoke(this)
        }
    }
}

@JvmOverloads
fun ErpTipModel?.showTip(
    act: Activity,
    okLabel: String = "确定",
    cancelLabel: String = "取消",
    cancelCallback: (() -> Unit)? = null,
    okCallback: (() -> Unit)? = null,
    defaultCallback: (() -> Unit)? = okCallback,
    count: Int = 0,
    dialogConfig: ((dialog: Dialog) -> Unit)? = null
) {
    // Opens the dialog only when one was built. Otherwise defaultCallback, which defaults to
    // okCallback, runs at once.
    this?.createCountDownTipDialog(act, count, okLabel, cancelLabel, cancelCallback, okCallback, dialogConfig)?.open() ?: defaultCallback?.invoke()
}
