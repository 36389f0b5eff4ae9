/*
 * Shows a confirmation dialog before opening a dial URI. The dialog is built on the activity
 * ActManager reports on top, not on the receiver context. The message stacks three styled lines:
 * the prompt, an explanation and a grey cancel hint. Confirming fires an ACTION_VIEW intent for
 * the URI from the application context; cancelling just closes the dialog.
 */
package com.lorlania.fstarbroker.ext

import android.app.isInvalid
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import androidx.appcompat.app.AlertDialog
import com.lorlania.fstarbroker.R
import com.yh.actmanager.ActManager
import com.yh.appbasic.share.AppBasicShare

fun Context.openDial(url: Uri, msg: String = "确定拨打？") {
    val topAct = ActManager.get().topAct
    // When isInvalid reports the top activity as unusable, nothing is shown.
    if (topAct.isInvalid()) return
    val context = topAct!!
    AlertDialog.Builder(context).apply {
        val builder = SpannableStringBuilder()
        val colorSpan = TextAppearanceSpan(context, R.style.txt_16_black)
        builder.append("$msg\n", colorSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val messageSpan = TextAppearanceSpan(context, R.style.txt_14_black)
        builder.append(
            "为了便于您咨询或反馈，我们将要调起手机的拨打电话功能\n",
            messageSpan,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val messageSpan1 = TextAppearanceSpan(context, R.style.txt_14_8C8C8C)
        builder.append(
            "如您暂时不需要，请点击 \"取消\"",
            messageSpan1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setMessage(builder)
        setNegativeButton("取消") { dialog, which ->
            dialog.cancel()
        }
        setPositiveButton("确定") { dialog, whichButton ->
            Intent(Intent.ACTION_VIEW, url).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) //非Activity的Context启动页面需要此标记
                AppBasicShare.context.startActivity(this)
            }
        }
        // The buttons exist only once the dialog is shown, so their colours are set after show().
        show().apply {
            this.getButton(AlertDialog.BUTTON_NEGATIVE)
                ?.setTextColor(Color.parseColor("#9F9F9F"))
            this.getButton(AlertDialog.BUTTON_POSITIVE)
                ?.setTextColor(Color.parseColor("#215BF1"))
        }
    }

}
