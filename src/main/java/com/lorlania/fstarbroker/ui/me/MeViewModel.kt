/*
 * Backs the "me" screen by opening the about and feedback activities and by building a report
 * dialog with a phone number that can be dialed and a mailbox that can be copied. Each method
 * takes the caller's FragmentActivity or Context instead of storing one, so the view model keeps
 * no state and holds no screen after a call returns. The dial button ends in the openDial
 * extension, and the mailbox span ends in a clipboard copy followed by a toast.
 */
package com.lorlania.fstarbroker.ui.me

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.lorlania.fstarbroker.R
import com.lorlania.fstarbroker.ext.openDial
import com.lorlania.fstarbroker.ui.about.AboutAct
import com.lorlania.fstarbroker.ui.feedback.FeedbackAct

class MeViewModel : ViewModel() {
    fun openAbout(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, AboutAct::class.java))
    }

    fun openFeedback(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, FeedbackAct::class.java))
    }

    /**
     * Builds the message as one SpannableStringBuilder of four lines, with headings in
     * txt_16_black and the phone line in txt_14_black, then shows it with a cancel button and a
     * dial button.
     */
    fun showJuBaoDialog(activity: FragmentActivity) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val builder1 = SpannableStringBuilder()
        builder1.append(
            "举报电话(周一至周五 9:00-18:00)\n",
            TextAppearanceSpan(activity, R.style.txt_16_black), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder1.append(
            "400-000-0000\n",
            TextAppearanceSpan(activity, R.style.txt_14_black), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder1.append(
            "举报邮箱(15个工作日内反馈)\n",
            TextAppearanceSpan(activity, R.style.txt_16_black), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The mailbox line uses a ClickableSpan, not a TextAppearanceSpan, so it has to set its
        // own colour and size in updateDrawState.
        builder1.append("service@company.example\n", object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#215BF1")
                // Reads the dimension at index 0 of the TextAppearance styleable from txt_14_black
                // so the mailbox matches the phone line, falling back to 14 pixels when the style
                // gives none.
                val array: TypedArray =
                    activity.obtainStyledAttributes(
                        R.style.txt_14_black,
                        androidx.appcompat.R.styleable.TextAppearance
                    )
                val textSize: Int =
                    array.getDimensionPixelSize(0, 14)
                // TypedArray is a pooled resource, so it is recycled only after the size has been
                // read out of it.
                array.recycle()
                ds.textSize = textSize.toFloat()
            }

            override fun onClick(widget: View) {
                // getSystemService may return null; in that case the copy is skipped without
                // notice, but the toast still shows.
                val clipboard = ContextCompat.getSystemService(activity, ClipboardManager::class.java)
                val clip = ClipData.newPlainText("", "service@company.example")
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(activity, "已复制到剪切板", Toast.LENGTH_SHORT).show()
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.setMessage(builder1)
        builder.setNegativeButton("取消") { dialog: DialogInterface, _: Int ->
            dialog.cancel()
        }
        builder.setPositiveButton("拨打电话") { _: DialogInterface?, _: Int ->
            callServicePhone(activity)
        }
        // The buttons and the message view exist only after show(), so the recolouring and link
        // setup must follow it; getButton and findViewById can still return null, hence the safe
        // calls.
        val dialog = builder.create()
        dialog.show()

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(Color.parseColor("#9F9F9F"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(Color.parseColor("#215BF1"))

        val contentTextView: TextView? = dialog.findViewById(android.R.id.message)
        // Without LinkMovementMethod the TextView ignores taps on the ClickableSpan, and the
        // mailbox would never be copied.
        contentTextView?.movementMethod = LinkMovementMethod.getInstance()
        contentTextView?.linksClickable = true
    }

    /**
     * Called by the dial button and public on its own; it parses a tel: URI and passes it to the
     * openDial extension.
     */
    fun callServicePhone(context: Context) {
        context.openDial(Uri.parse("tel:4000000000"))
    }
}
