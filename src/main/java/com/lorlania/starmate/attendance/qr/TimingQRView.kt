/*
 * Shows a QR code that expires after a set number of seconds, with a translucent overlay that
 * turns the expired code into a refresh button. setupQRCode draws the code, hides the overlay and
 * starts a one-second CountDownTimer that feeds the timing listener. When the timer finishes, the
 * overlay appears and onEnd fires. A tap on the overlay reaches the click listener only while
 * refresh is enabled, and only once until refresh is enabled again or a new code is set.
 */
package com.lorlania.starmate.attendance.qr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * An attendance QR code that is valid for a number of seconds: it counts down through the timing
 * listener, and when the time is up it greys out and offers a refresh (while refresh is
 * enabled).
 */
class TimingQRView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Told that the user asked for a new code. */
    interface IClickListener {
        fun onRefreshClick()
    }

    /** Told of the count-down: its start and each second left, then its end. */
    interface ITimingListener {
        fun onStart(time: Int)
        fun onChanged(time: Int)
        fun onEnd()
    }

    private val mQrImage = ImageView(context)
    private val mRefreshTxt = TextView(context).apply {
        text = "点击刷新"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#99000000"))
        visibility = GONE
    }
    private var mClickListener: IClickListener? = null
    private var mTimingListener: ITimingListener? = null
    private var mRefreshEnable = false
    private var mTimer: CountDownTimer? = null

    init {
        addView(mQrImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(mRefreshTxt, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mRefreshTxt.setOnClickListener {
            if (mRefreshEnable) {
                // Cleared before the callback, so a second tap cannot ask for another refresh
                // while the first is being served.
                mRefreshEnable = false
                mClickListener?.onRefreshClick()
            }
        }
    }

    fun setOnClickListener(l: IClickListener?) {
        mClickListener = l
    }

    fun setTimingListener(l: ITimingListener?) {
        mTimingListener = l
    }

    /** Whether the expired code answers a tap with a refresh. */
    fun enableRefresh(enable: Boolean) {
        mRefreshEnable = enable
        // Enabling shows the overlay at once; disabling leaves its visibility as it was.
        mRefreshTxt.visibility = if (enable) VISIBLE else mRefreshTxt.visibility
    }

    /** Shows a code for the data and starts its count-down of validTime seconds. */
    fun setupQRCode(data: String, validTime: Int) {
        // Any earlier count-down is stopped so its onFinish cannot cover the new code.
        mTimer?.cancel()
        // Before layout, width and height are 0, so the bitmap is at least 400 pixels square; a
        // 600×500 view gets 600.
        val size = maxOf(width, height, 400)
        mQrImage.setImageBitmap(encode(data, size))
        mRefreshTxt.visibility = GONE
        mRefreshEnable = false
        mTimingListener?.onStart(validTime)
        mTimer = object : CountDownTimer(validTime * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 4,300 ms left reports 5, and 1 ms left reports 1.
                mTimingListener?.onChanged(((millisUntilFinished + 999) / 1000).toInt())
            }

            override fun onFinish() {
                mRefreshTxt.visibility = VISIBLE
                mTimingListener?.onEnd()
            }
        }.start()
    }

    private fun encode(data: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                pixels[y * size + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    override fun onDetachedFromWindow() {
        // Stops the timer so it does not keep calling the listener for a detached view.
        mTimer?.cancel()
        super.onDetachedFromWindow()
    }
}
