/*
 * Gates app flow on a stored privacy-consent flag. check reads the common preferences and, if
 * consent was already given, calls onAgree at once. Otherwise it shows a dialog whose message has
 * two clickable links to the agreement pages. Agreeing stores the flag and calls onAgree. Denying
 * removes the flag so the dialog returns next time, then calls onDeny.
 */
package com.lorlania.fstarbroker.utils

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lorlania.fstarbroker.R
import com.lorlania.fstarbroker.ext.ExtBuildConfig
import com.lorlania.fstarbroker.ui.web.WebAct
import com.lorlania.utils.PreferencesUtils

/**
 * Shows the privacy agreement dialog until the user has agreed once.
 */
object PrivacyUtils {

    private const val KEY = "AGREE_PRIVACY"

    /**
     * Appends text and spans exactly the appended range. For example, on a builder of length 10,
     * appending 6 chars spans 10 to 16. Exclusive flags keep later appends from growing the span.
     */
    private fun SpannableStringBuilder.add(text: CharSequence, what: Any, flags: Int): SpannableStringBuilder {
        var start = length
        append(text)
        setSpan(what, start, length, flags)
        return this
    }

    @JvmStatic
    fun check(context: Activity, onAgree: () -> Unit, onDeny: () -> Unit) {
        val pref = PreferencesUtils.getCommonPref()
        // A missing key counts as not agreed, the same result as getBoolean(KEY, false).
        if (if (pref.contains(KEY)) pref.getBoolean(KEY, false) else false) {
            onAgree()
            return
        }
        val dialog = AlertDialog.Builder(context, R.style.PrivacyAlertDialog)
            .setTitle("温馨提醒")
            .setMessage(
                SpannableStringBuilder()
                    .add(
                        "欢迎您使用" + ExtBuildConfig.getAppName() + "，请您阅读并同意",
                        TextAppearanceSpan(context, R.style.txt_14_8C8C8C),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    .add("《用户协议》", object : ClickableSpan() {
                        // super applies the default link styling, then only the color is replaced.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor("#215BF1")
                        }

                        override fun onClick(widget: View) {
                            WebAct.userAgreement(context)
                        }
                    }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .add("及", TextAppearanceSpan(context, R.style.txt_14_8C8C8C), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .add("《隐私政策》", object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor("#215BF1")
                        }

                        override fun onClick(widget: View) {
                            WebAct.privacyPolicy(context)
                        }
                    }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            )
            .setCancelable(false)
            .setNegativeButton("不同意") { _, _ ->
                //- 不同意
                PreferencesUtils.getCommonPref().edit()
                    .apply {
                        //- 下一次是需要提示的
                        remove(KEY)
                        // commit writes synchronously, so the key is already gone when onDeny
                        // runs.
                        commit()
                    }
                onDeny()
            }
            .setPositiveButton("同意") { _, _ ->
                //- 同意
                PreferencesUtils.getCommonPref().edit()
                    .apply {
                        //- 下一次不需要提示
                        putBoolean(KEY, true)
                        commit()
                    }
                onAgree()
            }
            .create()
        // Together with setCancelable(false), the two buttons are the only way to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        //- 让协议链接可点击
        dialog.findViewById<TextView>(android.R.id.message)?.apply {
            // ClickableSpan receives taps only through a LinkMovementMethod. This must follow
            // show(), since the message view does not exist before then; the safe call skips it if
            // absent.
            movementMethod = LinkMovementMethod.getInstance()
            setLinksClickable(true)
        }
        //- 设置配色
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(Color.parseColor("#9F9F9F"))
        // getButton also returns the buttons only after show(). The positive color matches the
        // link color.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(Color.parseColor("#215BF1"))
    }

}
