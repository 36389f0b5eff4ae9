/*
 * Keeps the read-only amount-in-words entry in step with the order money field. Each change to
 * OrderMoneyForYR is formatted, converted by MoneyConvertor into the displayValue of the
 * JustShowCNMoneyForYR entry, and only that row is redrawn.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import com.lorlania.starmate.pay.cons.PayField
import com.lorlania.utils.MoneyConvertor
import com.lorlania.utils.selector.model.IValueChangeListener
import com.lorlania.utils.selector.model.OptionInfo

import java.math.BigDecimal
import java.text.DecimalFormat

internal class ValueChangeListener(private val activity: PayOrderEditAct) : IValueChangeListener {
    override fun onChange(optionInfo: OptionInfo<*>, before: String, after: String) {
        super.onChange(optionInfo, before, after)
        if (optionInfo.field == PayField.OrderMoneyForYR) {
            activity.mPayEditorData.find { it.field == PayField.JustShowCNMoneyForYR }?.let {
                if (after.isNotEmpty()) {
                    // "0.##" keeps at most two decimals, so "12.50" becomes "12.5". Text that
                    // BigDecimal cannot parse throws NumberFormatException.
                    val money = DecimalFormat("0.##").format(BigDecimal(after))
                    it.displayValue = MoneyConvertor(money).convert()
                } else {
                    // Empty text is shown as the words for "0".
                    val money = DecimalFormat("0.##").format(0L)
                    it.displayValue = MoneyConvertor(money).convert()
                }
                // Rebinds only that row's position, with 0 as the payload.
                activity.mPayEditorAdapter.notifyItemChanged(activity.mPayEditorData.indexOf(it), 0)
            }
        }
    }
}
