/*
 * EditText that moves the cursor to the end whenever it gains focus. If it loses focus within 300
 * ms of a fresh gain, it requests focus again. It also writes its text back into a watched
 * OptionInfo. watchData must finish binding before edits are forwarded, so the initial setText is
 * not echoed back.
 */
package com.lorlania.starmate.view.edit

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.EditText
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.selector.model.OptionInfo
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 自动焦点
 */
class AutoMoveLastEditText : EditText {

    companion object {
        private const val TAG = "AutoMoveLastEditText"
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )


    /**
     * Set on a gain that comes more than 500 ms after the last recorded one. The first quick loss
     * consumes it, so focus is restored at most once per such gain.
     */
    private val mReFocused = AtomicBoolean(false)

    private var mLastFocusedTime: Long = 0

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        DevLogUtils.w(TAG, "onFocusChange: $focused -> $mLastFocusedTime -> ${mReFocused.get()}")
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        val current = System.currentTimeMillis()
        if (focused) {
            // Example: gains at 1000 and 1200 ms record only 1000, and a loss at 1250 ms is within
            // 300 ms, so focus is requested again.
            if (current - mLastFocusedTime > 500) {
                mReFocused.set(true)
                mLastFocusedTime = current
            }
            // 光标移到末尾
            post { setSelection(text.length) }
        } else {
            DevLogUtils.w(TAG, "onFocusChange: $current")
            if (current - mLastFocusedTime < 300) {
                if (mReFocused.getAndSet(false)) {
                    post {
                        requestFocus()
                        requestFocusFromTouch()
                    }
                }
            } else {
                mReFocused.set(false)
            }
        }
    }


    private var mWatchData: OptionInfo<*>? = null

    private var mListenerChange: Boolean = false

    /**
     * 开始监听数据字段的变化
     */
    fun watchData(optionInfo: OptionInfo<*>) {
        // Disabled while setting the text and hint, so the onTextChanged these trigger does not
        // overwrite the bound value.
        mListenerChange = false
        mWatchData = optionInfo
        setText(optionInfo.data ?: "")
        setHint(mWatchData?.displayValue ?: "")
        mListenerChange = true
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (mListenerChange) {
            mWatchData?.setData(text?.toString() ?: "")
        }
    }
}
