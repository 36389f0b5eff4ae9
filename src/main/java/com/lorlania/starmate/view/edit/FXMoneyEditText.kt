/*
 * MoneyEditText bound to an OptionInfo through IDataWatcher. Assigning watchData loads its data as
 * the amount and its displayValue as the hint, and each value change writes the amount string
 * back. When the field equals PayField.OrderMoneyForYR, empty input means no amount (null, empty
 * text); for other fields it means zero. Focus handling matches AutoMoveLastEditText: the cursor
 * moves to the end on gain, and focus is requested once more after a quick loss.
 */
package com.lorlania.starmate.view.edit

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.util.AttributeSet
import com.lorlania.starmate.pay.cons.PayField
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.selector.model.OptionInfo
import com.shuhart.moneyedittext.MoneyEditText
import com.shuhart.moneyedittext.controller.GetAmountController
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean

class FXMoneyEditText : MoneyEditText, IDataWatcher {

    companion object {
        private const val TAG = "FXMoneyEditText"
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override var watchData: OptionInfo<*>? = null
        set(value) {
            field = value
            // Empty or missing data gives a null amount for OrderMoneyForYR and 0 for other
            // fields. Non-empty data must parse as a BigDecimal.
            if (value?.data.isNullOrEmpty()) {
                if (PayField.OrderMoneyForYR == this.watchData?.field) {
                    setAmount(null, true)
                } else {
                    setAmount(BigDecimal("0"), true)
                }
            } else {
                setAmount(BigDecimal(value?.data), true)
            }
            setHint(watchData?.displayValue ?: "")
        }

    override fun getGetAmountController(): GetAmountController {
        return getAmountController
    }

    /**
     * Maps raw text to an amount: "12.5" gives 12.5, while "" gives null for OrderMoneyForYR and 0
     * for any other field.
     */
    private val getAmountController = object : GetAmountController {

        override fun amountToBigDecimal(text: String): BigDecimal? {
            return if (text.isNotEmpty()) {
                text.toBigDecimal()
            } else {
                if (PayField.OrderMoneyForYR == watchData?.field) {
                    null
                } else {
                    BigDecimal("0")
                }
            }
        }
    }

    private val mReFocused = AtomicBoolean(false)

    private var mLastFocusedTime: Long = 0

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        DevLogUtils.w(TAG, "onFocusChange: $focused -> $mLastFocusedTime -> ${mReFocused.get()}")
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        val current = System.currentTimeMillis()
        if (focused) {
            if (current - mLastFocusedTime > 500) {
                mReFocused.set(true)
                mLastFocusedTime = current
            }
            // 光标移到末尾
            post { setSelection(text.length) }
        } else {
            DevLogUtils.w(TAG, "onFocusChange: $current")
            // Only a loss under 300 ms after the recorded gain, with the flag still set, schedules
            // requestFocus. A slower loss clears the flag.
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

    override fun onValueChanged(amount: BigDecimal?) {
        super.onValueChanged(amount)
        // A null amount is stored as an empty string, which the watchData setter reads back as
        // null or 0 depending on the field.
        watchData?.setData(amount?.toString() ?: "")
    }

    override fun decor(editable: Editable, text: String, selection: Int) {
        // For OrderMoneyForYR, empty text clears the editable and skips the parent decoration,
        // keeping the field blank.
        if (text.isEmpty() && PayField.OrderMoneyForYR == watchData?.field) {
            editable.replace(0, editable.length, "")
            return
        }
        super.decor(editable, text, selection)
    }
}
