/*
 * Keeps the display-only money rows of the pay order editor in step with the amount rows the user
 * types into. When the OrderMoney or OrderMoneyForYR option changes, it looks up the matching
 * JustShowCNMoney or JustShowCNMoneyForYR row in the activity's editor data. It formats the new
 * text to at most two decimals, converts it with MoneyConvertor, and stores the result as that
 * row's display value. It then posts a refresh of that single adapter row. If the display row is
 * absent, nothing happens.
 */
package com.lorlania.starmate.pay.integrated.edit

import android.text.TextUtils
import com.lorlania.starmate.pay.cons.PayField
import com.lorlania.utils.MoneyConvertor
import com.lorlania.utils.selector.model.IValueChangeListener
import com.lorlania.utils.selector.model.OptionInfo
import java.math.BigDecimal
import java.text.DecimalFormat

internal class OrderMoneyChangeListener(private val act:PayOrderEditAct) : IValueChangeListener {


    override fun onChange(optionInfo: OptionInfo<*>, before: String, after: String) {
        super.onChange(optionInfo, before, after)
        when {
            PayField.OrderMoney == optionInfo.field -> {
                val jusetShowCnMoneyEditor = act.mPayEditorData.find { it.field == PayField.JustShowCNMoney }
                if (jusetShowCnMoneyEditor != null) {
                    val df = DecimalFormat("0.##")
                    // Empty text is shown as 0. Otherwise trailing zeros are dropped, so "12.50"
                    // becomes "12.5" and "12.00" becomes "12".
                    val str = if (TextUtils.isEmpty(after)) {
                        df.format(0)
                    } else {
                        df.format(BigDecimal(after))
                    }

                    jusetShowCnMoneyEditor.displayValue = MoneyConvertor(str).convert()
                    // The non-null payload asks for a partial rebind of that row only. Posted, as
                    // binding the amount row reports its amount while the list lays out.
                    act.window.decorView.post { act.mPayEditorAdapter.notifyItemChanged(act.mPayEditorData.indexOf(jusetShowCnMoneyEditor), 0) }
                }
            }
            // Mirrors the branch above for the YR amount and its own display row. Changes to any
            // other field are ignored here.
            PayField.OrderMoneyForYR == optionInfo.field -> {
                val jusetShowCnMoneyForYR = act.mPayEditorData.find { it.field == PayField.JustShowCNMoneyForYR }
                if (jusetShowCnMoneyForYR != null) {
                    val df = DecimalFormat("0.##")
                    val str = if (TextUtils.isEmpty(after)) {
                        df.format(0)
                    } else {
                        df.format(BigDecimal(after))
                    }
                    jusetShowCnMoneyForYR.displayValue = MoneyConvertor(str).convert()
                    act.window.decorView.post { act.mPayEditorAdapter.notifyItemChanged(act.mPayEditorData.indexOf(jusetShowCnMoneyForYR), 0) }
                }
            }
        }
    }

}
