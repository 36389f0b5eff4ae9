/*
 * Shows a captured exception as a list dialog over a gray full-screen activity in a new task.
 * Confirming the dialog hands the text to the registered reporter and asks AppCrashHandle to close
 * the app. create stores the message in a preferences file named from the pid and the current
 * milliseconds and passes only that name in the intent extra; onCreate reads the message back by
 * that name. Each line of the message becomes one list row, and tapping any row copies the whole
 * message to the clipboard.
 */
package com.yh.appcrashhandle

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Process
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.kotlin.ExtTime
import com.lorlania.starmate.R
import com.yh.appbasic.share.AppBasicShare
import com.yh.appbasic.util.PreferenceUtils
import kotlin.concurrent.thread

class ShowCrashAct : AppCompatActivity() {

    companion object {
        private const val EXTRA_SP_NAME = "extra_sp_name"
        private const val KEY_EXCEPTION_MSG = "key_exception_msg"
        /**
         * Uses the shared application context, so it can be called from anywhere.
         * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context, and
         * CLEAR_TASK removes the activities already in that task.
         */
        fun create(exceptionMessage: String) {
            val context = AppBasicShare.getContext()
            val intent = Intent(context, ShowCrashAct::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The name joins the pid and the millisecond time, so pid 1234 at time 5678 gives
            // "12345678". This keeps repeated crashes in separate files.
            val spName = "${Process.myPid()}${ExtTime.getTimeCurMillisecond()}"
            val sp = PreferenceUtils.preference(context, spName)
            sp.edit().apply {
                putString(KEY_EXCEPTION_MSG, exceptionMessage)
                // commit() writes synchronously, so the message is stored before the activity is
                // started.
                commit()
            }
            intent.putExtra(EXTRA_SP_NAME, spName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val spName = intent.getStringExtra(EXTRA_SP_NAME)
        // Without a preferences name there is nothing to show, so the activity closes immediately.
        if (spName.isNullOrEmpty()) {
            finish()
            return
        }
        // Falls back to a no-action-bar AppCompat theme when the current theme does not define
        // windowNoTitle, and recycles the typed array after the check.
        obtainStyledAttributes(R.styleable.AppCompatTheme).run {
            if (!hasValue(R.styleable.AppCompatTheme_windowNoTitle)) {
                setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
            }
            recycle()
        }
        supportActionBar?.hide()
        val selfContext = this
        FrameLayout(this).run {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.GRAY)
            setContentView(this)
        }
        // Stays empty if no stored value is returned. Splitting "" then yields a single empty row.
        var exceptionMessage = ""
        PreferenceUtils.getModelFromPreference(
            context = selfContext,
            preferenceName = spName,
            keyToBeGet = KEY_EXCEPTION_MSG,
            emptyValue = "",
            clazz = String::class,
        )?.run {
            exceptionMessage = this
        }
        // Stack frames that start with a tab are re-indented with four spaces, so "\tat
        // Foo.bar(Foo.kt:3)" becomes "    at Foo.bar(Foo.kt:3)".
        val exceptionLines: List<String> = exceptionMessage.split("\n").map { it.replace("\tat ", "    at ") }
        val adapter = object : BaseAdapter() {
            // 10dp horizontal and 2dp vertical row padding, converted to pixels on first use.
            private val horizontalPadding: Int by lazy {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, baseContext.resources.displayMetrics).toInt()
            }
            private val verticalPadding: Int by lazy {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, baseContext.resources.displayMetrics).toInt()
            }
            override fun getCount(): Int {
                return exceptionLines.size
            }

            override fun getItem(position: Int): Any? {
                return exceptionLines.getOrNull(position)
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // Reuses convertView only when it is a TextView; otherwise it builds and styles a
                // new row.
                val textView: TextView = if (convertView !is TextView) {
                    TextView(baseContext).apply {
                        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                        includeFontPadding = false
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.crash_act_detail_size))
                        setTextColor(Color.parseColor("#232323"))
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    }
                } else {
                    convertView
                }
                textView.text = getItem(position)?.toString()
                return textView
            }
        }
        // The span covers characters 0 to 2, which is the whole two-character label, and gives it
        // the button text style.
        val positionText = SpannableStringBuilder("关闭")
        positionText.setSpan(TextAppearanceSpan(selfContext, R.style.alert_material_button_style), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The positive button sends the report on a background thread, calls killApp, and finishes
        // this activity. killApp acts only if closing on crash is enabled, and the report runs
        // alongside killApp's delay.
        val dialog = AlertDialog.Builder(selfContext, R.style.Theme_AppCompat_Light_NoActionBar)
            .setTitle(getString(R.string.appcrash_title))
            .setAdapter(adapter, null)
            .setCancelable(true)
            .setPositiveButton(positionText) { _, _ ->
                thread(start = true) {
                    AppCrashHandle.get().appCrashReport?.onReport(exceptionMessage)
                }
                AppCrashHandle.get().killApp()
                finish()
            }
            .show()
        // Setting the selector and cache color hint to 0 removes the row highlight. The click
        // listener set here handles taps, because the adapter was given a null listener, and every
        // row copies the full message, not just its own line.
        dialog.listView.run {
            selector = ColorDrawable(0)
            cacheColorHint = 0
            setOnItemClickListener { _, _, _, _ ->
                val clipboard = ContextCompat.getSystemService(selfContext, ClipboardManager::class.java)
                clipboard!!.setPrimaryClip(ClipData.newPlainText("", exceptionMessage))
                Toast.makeText(selfContext, "异常信息已复制到剪切板", Toast.LENGTH_SHORT).show()
            }
        }
        // Set after show() to override the setCancelable(true) given to the builder, so back
        // presses and outside touches no longer close the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }


}
