package com.lorlania.broker.tools

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.icu.text.Transliterator
import android.net.ConnectivityManager
import android.net.Uri
import android.os.CountDownTimer
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lorlania.broker.adapter.SimpleJsonAdapter
import com.lorlania.api.APIManager
import com.lorlania.network.volley.Network
import com.lorlania.starmate.R
import com.yh.appbasic.share.AppBasicShare
import com.lorlania.starmate.util.Account
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The app's shared helpers: dialogs, toasts, phone numbers, dates, urls and device state.
 */
object Utils {

    /** Shared calendar for formatting on the main thread; callers set its time before use. */
    @JvmField
    val sCalendar: Calendar = Calendar.getInstance()

    /** Endless spin for loading indicators. */
    @JvmField
    val sRotationAnim: Animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 1000
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    }

    /** Called when the single button of an alert dialog is pressed. */
    fun interface IAlertDialogCallback {
        fun onConfirm()
    }

    // ---------------------------------------------------------------- sizes

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Float): Int = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        Resources.getSystem().displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    // ---------------------------------------------------------------- toasts

    @JvmStatic
    fun ToastShowShort(context: Context?, msg: CharSequence?) {
        Toast.makeText(context ?: AppBasicShare.getContext(), msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun ToastShowLong(context: Context?, msg: CharSequence?) {
        Toast.makeText(context ?: AppBasicShare.getContext(), msg, Toast.LENGTH_LONG).show()
    }

    // ---------------------------------------------------------------- phone numbers

    /** A mainland mobile number: 11 digits starting 13–19. */
    @JvmStatic
    fun isMobile(phone: String?): Boolean = phone != null && phone.matches(Regex("^1[3-9]\\d{9}$"))

    /** The probe screens take 11-digit numbers that start with 1. */
    @JvmStatic
    fun CheckPhoneForProbe(phone: String?): Boolean = phone != null && phone.matches(Regex("^1\\d{10}$"))

    /** Keeps only the digits of a pasted or contact number, less a +86 prefix, e.g. "+86 138-0000 1111" gives "13800001111". */
    @JvmStatic
    fun fixPhoneNum(phone: String?): String = (phone?.filter { it in '0'..'9' } ?: "").let { if (it.length == 13 && it.startsWith("86")) it.substring(2) else it }

    /** Digits only, without the +86/86 country prefix of a mobile number. */
    @JvmStatic
    fun FormatPhoneNum(phone: String?): String {
        val digits = fixPhoneNum(phone)
        return if (digits.length == 13 && digits.startsWith("86")) digits.substring(2) else digits
    }

    /** Shows the dialer with the number filled in. */
    @JvmStatic
    fun tel(context: Context, phone: String?) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Calls the number directly when the call permission is granted, else shows the dialer. */
    @JvmStatic
    fun Call(context: Context, phone: String?) {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) ==
            PackageManager.PERMISSION_GRANTED
        val intent = Intent(if (granted) Intent.ACTION_CALL else Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    // ---------------------------------------------------------------- dates and durations

    /** Unix seconds as "yyyy-MM-dd HH:mm"; text that is no number is returned as it is. */
    @JvmStatic
    fun inittime(seconds: String?): String {
        val s = seconds?.trim()?.toLongOrNull() ?: return seconds ?: ""
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(s * 1000))
    }

    /** "yyyy-MM-dd HH:mm" (as AssistantCountActivity writes it) as milliseconds, 0 when it does not parse. */
    @JvmStatic
    fun inittime_get_long(time: String?): Long = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time ?: "")?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm"; text that is no number is returned as it is. */
    @JvmStatic
    fun getDateFromMiliSec2(millis: String?): String {
        val ms = millis?.trim()?.toLongOrNull() ?: return millis ?: ""
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(ms))
    }

    /** A call record's start (milliseconds) as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun formart_data_record(millis: String?): String {
        val ms = millis?.trim()?.toLongOrNull() ?: return millis ?: ""
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(ms))
    }

    /** A call duration in seconds as "1分05秒", or "45秒" under a minute. */
    @JvmStatic
    fun S2M(seconds: String?): String {
        val s = seconds?.trim()?.toLongOrNull() ?: return seconds ?: ""
        val m = s / 60
        return if (m > 0) String.format(Locale.CHINA, "%d分%02d秒", m, s % 60) else "${s}秒"
    }

    /** A protection period left, in days, as "12天". */
    @JvmStatic
    fun S2M_for_assistant(days: String?): String {
        val d = days?.trim()?.toLongOrNull() ?: return days ?: ""
        return "${d}天"
    }

    // ---------------------------------------------------------------- urls

    /** Appends "key=value" pairs to the url's query, e.g. ("a?x=1", "y=2") gives "a?x=1&y=2". */
    @JvmStatic
    fun urlAppendParams(url: String?, vararg params: String?): String {
        val sb = StringBuilder(url ?: "")
        for (p in params) {
            if (p.isNullOrEmpty()) continue
            val q = sb.indexOf("?")
            sb.append(if (q < 0) '?' else if (q == sb.length - 1 || sb.endsWith("&")) "" else '&')
            sb.append(p)
        }
        return sb.toString()
    }

    /** Whether the url is a page of the app's own server (the host of APIManager.SERVER_HOST), the one host the broker's details and the signed parameters go to. */
    @JvmStatic
    fun isServerUrl(url: String?): Boolean =
        url?.toHttpUrlOrNull()?.host?.equals(APIManager.SERVER_HOST.toHttpUrlOrNull()?.host) == true

    /** The signed parameters (common params, timestamp, random, checksum) as "key=value" pairs. */
    @JvmStatic
    fun getSecretParams(): Array<String> =
        Network.mergeParams(null).map { "${it.key}=${it.value ?: ""}" }.toTypedArray()

    /** The url without its query and fragment. */
    @JvmStatic
    fun getClearUrl(url: String?): String? {
        if (url == null) return null
        var end = url.length
        url.indexOf('?').takeIf { it >= 0 }?.let { end = minOf(end, it) }
        url.indexOf('#').takeIf { it >= 0 }?.let { end = minOf(end, it) }
        return url.substring(0, end)
    }

    /** The query parameters of a url (or of a bare "a=1&b=2"), decoded. */
    @JvmStatic
    fun urlDecodeParameters(url: String?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        if (url.isNullOrEmpty()) return map
        var query = url.substringAfter('?', url)
        query = query.substringBefore('#')
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val i = pair.indexOf('=')
            val key = if (i < 0) pair else pair.substring(0, i)
            val value = if (i < 0) "" else pair.substring(i + 1)
            map[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
        }
        return map
    }

    // ---------------------------------------------------------------- misc

    @JvmStatic
    fun createUUID(): String = UUID.randomUUID().toString().replace("-", "")

    /** The preferences of the logged-in user. */
    @JvmStatic
    fun getUserSp(context: Context): SharedPreferences =
        context.getSharedPreferences("user_" + Account.getUserId(), Context.MODE_PRIVATE)

    /** 1 wifi, 2 mobile network, 3 no network. */
    @JvmStatic
    fun getNetState(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val info = cm.activeNetworkInfo
        @Suppress("DEPRECATION")
        return when {
            info == null || !info.isConnected -> 3
            info.type == ConnectivityManager.TYPE_WIFI -> 1
            else -> 2
        }
    }

    /** 0 no network, 1 mobile network, 2 wifi. */
    @JvmStatic
    fun networkConnectType(): Int = when (getNetState(AppBasicShare.getContext())) {
        1 -> 2
        2 -> 1
        else -> 0
    }

    /** The first letter of a character's pinyin, upper case; '#' for what has none. */
    @JvmStatic
    fun getFirstPinYinLetter(c: Char): Char {
        val latin = if (c.code < 128) c.toString() else
            Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(c.toString())
        val first = latin.firstOrNull()?.uppercaseChar() ?: '#'
        return if (first in 'A'..'Z') first else '#'
    }

    /** Follows the path of keys through nested objects to an array, or null. */
    @JvmStatic
    fun getArrayFromConfiguration(configuration: JSONObject?, vararg path: String?): JSONArray? {
        var json: JSONObject = configuration ?: return null
        for (i in 0 until path.size - 1) {
            json = json.optJSONObject(path[i] ?: return null) ?: return null
        }
        return json.optJSONArray(path.lastOrNull() ?: return null)
    }

    /** The entries whose "id" is present and not null. */
    @JvmStatic
    fun filterNullId(array: JSONArray?): JSONArray {
        val out = JSONArray()
        if (array == null) return out
        for (i in 0 until array.length()) {
            val o = array.optJSONObject(i) ?: continue
            if (o.isNull("id")) continue
            out.put(o)
        }
        return out
    }

    @JvmStatic
    fun createSingleChoiceAdapter(context: Context, list: List<JSONObject>, key: String): SimpleJsonAdapter {
        val adapter = SimpleJsonAdapter(context, key)
        adapter.list.addAll(list)
        return adapter
    }

    @JvmStatic
    fun createSingleChoiceAdapter(context: Context, array: JSONArray?, key: String): SimpleJsonAdapter {
        val list = ArrayList<JSONObject>()
        if (array != null) for (i in 0 until array.length()) array.optJSONObject(i)?.let { list.add(it) }
        return createSingleChoiceAdapter(context, list, key)
    }

    /** Draws the view into a bitmap of the given size. */
    @JvmStatic
    fun convertViewToBitmap(view: View, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Sets a blurred, darkened copy of the bitmap as the view's background. */
    @JvmStatic
    fun blur(context: Context, bitmap: Bitmap, view: View, width: Int, height: Int) {
        val scale = 8
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(width / scale, 1), maxOf(height / scale, 1), true)
        val blurred = Bitmap.createScaledBitmap(small, maxOf(width, 1), maxOf(height, 1), true)
        Canvas(blurred).drawColor(0x66000000)
        view.background = BitmapDrawable(context.resources, blurred)
    }

    // ---------------------------------------------------------------- dialogs

    private fun dp(ctx: Context, v: Int) = (v * ctx.resources.displayMetrics.density + 0.5f).toInt()

    private fun textView(ctx: Context, id: Int, text: CharSequence?, sizeSp: Float, color: Int): TextView =
        TextView(ctx).apply {
            this.id = id
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            setTextColor(color)
            gravity = Gravity.CENTER
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    private fun button(ctx: Context, id: Int, label: CharSequence, color: Int) = Button(ctx).apply {
        this.id = id
        text = label
        setTextColor(color)
        background = ColorDrawable(Color.TRANSPARENT)
    }

    /**
     * A centred card: title, message, a vertical [R.id.content] box that callers add views to, and
     * the buttons. The message sits inside the content box, before what callers add.
     */
    private fun baseDialog(ctx: Context, title: CharSequence?, msg: CharSequence?,
                           negative: CharSequence?, positive: CharSequence?): Dialog {
        val dialog = Dialog(ctx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(ctx, 8).toFloat()
            }
        }
        root.addView(textView(ctx, R.id.title, title, 17f, Color.BLACK).apply {
            setPadding(dp(ctx, 16), dp(ctx, 16), dp(ctx, 16), 0)
        })
        val content = LinearLayout(ctx).apply {
            id = R.id.content
            orientation = LinearLayout.VERTICAL
            setPadding(dp(ctx, 16), dp(ctx, 16), dp(ctx, 16), dp(ctx, 16))
        }
        content.addView(textView(ctx, R.id.message, msg, 15f, Color.DKGRAY))
        root.addView(content)
        val buttons = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
        if (negative != null) {
            buttons.addView(button(ctx, R.id.negativeButton, negative, Color.GRAY),
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        if (positive != null) {
            buttons.addView(button(ctx, R.id.positiveButton, positive, Color.rgb(0x1E, 0x88, 0xE5)),
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(buttons)
        dialog.setContentView(root)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout((getScreenWidth() * 0.8f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * Confirm/cancel dialog. Cancel dismisses and then calls exeNegativemethod; confirm calls
     * exePositivemethod, which dismisses when it is done (a null callback just dismisses).
     */
    @JvmStatic
    fun createDialog(ctx: Context, title: CharSequence?, msg: CharSequence?, positive: String?,
                     negative: String?, callback: Mycallback?): Dialog {
        val dialog = baseDialog(ctx, title, msg, negative ?: "取消", positive ?: "确定")
        dialog.findViewById<View>(R.id.negativeButton)!!.setOnClickListener {
            dialog.dismiss()
            callback?.exeNegativemethod(dialog)
        }
        dialog.findViewById<View>(R.id.positiveButton)!!.setOnClickListener {
            if (callback != null) callback.exePositivemethod(dialog) else dialog.dismiss()
        }
        return dialog
    }

    @JvmStatic
    fun createDialog(ctx: Context, msg: CharSequence?, positive: String?, negative: String?,
                     callback: Mycallback?): Dialog = createDialog(ctx, null, msg, positive, negative, callback)

    /** The text goes in the title; callers may add their own views to [R.id.content]. */
    @JvmStatic
    fun createDialog(ctx: Context, title: CharSequence?, callback: Mycallback?): Dialog =
        createDialog(ctx, title, null, null, null, callback)

    /** A plain dialog that shows the given view. */
    @JvmStatic
    fun createDialog(ctx: Context, view: View): Dialog {
        val dialog = Dialog(ctx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /** A dialog with an input field ([R.id.tv_name]) whose hint is given. */
    @JvmStatic
    fun createEditDialog(ctx: Context, title: CharSequence?, hint: CharSequence?, callback: Mycallback?): Dialog {
        val dialog = createDialog(ctx, title, callback)
        val et = EditText(ctx).apply {
            id = R.id.tv_name
            this.hint = hint
            inputType = InputType.TYPE_CLASS_TEXT
        }
        dialog.findViewById<ViewGroup>(R.id.content)!!
            .addView(et, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /** Confirm/cancel buttons with no action: callers set their listeners. */
    @JvmStatic
    fun createConfirmDialog(ctx: Context, msg: CharSequence?): Dialog =
        baseDialog(ctx, null, msg, "取消", "确定")

    /** One button; it dismisses and then calls [block]. */
    @JvmStatic
    @JvmOverloads
    fun createAlertDialog(ctx: Context, msg: CharSequence?, title: CharSequence? = null,
                          cancelable: Boolean = true, block: IAlertDialogCallback? = null): Dialog {
        val dialog = baseDialog(ctx, title, msg, null, "确定")
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.findViewById<View>(R.id.positiveButton)!!.setOnClickListener {
            dialog.dismiss()
            block?.onConfirm()
        }
        return dialog
    }

    @JvmStatic
    fun createAlertDialog(ctx: Context, msg: CharSequence?, block: IAlertDialogCallback?): Dialog =
        createAlertDialog(ctx, msg, null, true, block)

    /**
     * The confirm button stays disabled, showing the seconds left, for [count] seconds; 0 enables
     * it at once.
     */
    @JvmStatic
    fun createCountDownAlertDialog(act: Activity, content: CharSequence?, title: CharSequence?,
                                   cancelable: Boolean, count: Int, onOkClick: (() -> Unit)? = null,
                                   onCancelClick: (() -> Unit)? = null, okBtnText: String = "确定",
                                   cancelBtnText: String = "取消"): Dialog {
        val dialog = baseDialog(act, title, content, cancelBtnText, okBtnText)
        dialog.setCancelable(cancelable)
        val ok = dialog.findViewById<TextView>(R.id.positiveButton)!!
        ok.setOnClickListener {
            dialog.dismiss()
            onOkClick?.invoke()
        }
        dialog.findViewById<View>(R.id.negativeButton)!!.setOnClickListener {
            dialog.dismiss()
            onCancelClick?.invoke()
        }
        if (count > 0) {
            ok.isEnabled = false
            ok.text = "$okBtnText(${count}s)"
            val timer = object : CountDownTimer(count * 1000L, 1000L) {
                override fun onTick(left: Long) {
                    ok.text = "$okBtnText(${(left + 999) / 1000}s)"
                }

                override fun onFinish() {
                    ok.text = okBtnText
                    ok.isEnabled = true
                }
            }
            dialog.setOnShowListener { timer.start() }
            dialog.setOnDismissListener { timer.cancel() }
        }
        return dialog
    }

    /** A spinner dialog for requests in progress. */
    @JvmStatic
    fun createWaitingDialog(act: Activity?): Dialog {
        val dialog = Dialog(act!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(ProgressBar(act))
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /** A list dialog; a click on a row dismisses it and goes to [listener]. */
    @JvmStatic
    fun createSingleChoiceDialog(ctx: Context, adapter: ListAdapter?,
                                 listener: AdapterView.OnItemClickListener?): Dialog =
        createSingleChoiceDialogCanSetH(ctx, adapter, listener, (getScreenWidth() * 0.8f).toInt())

    /** As [createSingleChoiceDialog], [width] pixels wide. */
    @JvmStatic
    fun createSingleChoiceDialogCanSetH(ctx: Context, adapter: ListAdapter?,
                                        listener: AdapterView.OnItemClickListener?, width: Int): Dialog {
        val dialog = Dialog(ctx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val list = ListView(ctx)
        // callers find the list by android.R.id.list in the dialog
        list.id = android.R.id.list
        list.adapter = adapter
        list.setBackgroundColor(Color.WHITE)
        list.setOnItemClickListener { parent, view, position, id ->
            dialog.dismiss()
            listener?.onItemClick(parent, view, position, id)
        }
        // item listeners find their dialog as the list's tag
        list.tag = dialog
        dialog.setContentView(list)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /** A full-width dialog at the bottom of the screen showing the view. */
    @JvmStatic
    fun createBottomSlideDialog(act: Activity?, view: View): Dialog {
        val dialog = Dialog(act!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }
}
