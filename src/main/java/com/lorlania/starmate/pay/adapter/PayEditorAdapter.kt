/*
 * Binds a list of OptionInfo rows of a payment form to RecyclerView items and picks one of six
 * layouts for each row by its ValueType. The init block registers each ValueType ordinal as a view
 * type. convert switches on that same ordinal to fill the label, value text, prefix and trailing
 * icon. For money and text rows it also hands the row's OptionInfo to the editor, so edits made
 * there are reported back through that item.
 */
package com.lorlania.starmate.pay.adapter

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.cons.PayField
import com.lorlania.starmate.view.edit.AutoMoveLastEditText
import com.lorlania.starmate.view.edit.FXMoneyEditText
import com.lorlania.utils.selector.model.OptionInfo
import com.lorlania.utils.selector.model.ValueType
import java.util.Currency
import java.util.Locale

class PayEditorAdapter(private val data: ArrayList<OptionInfo<*>>) :
    BaseMultiItemQuickAdapter<OptionInfo<*>, BaseViewHolder>(data) {

    /**
     * Returns the list reference handed to the constructor, which is the same one passed to the
     * base adapter.
     */
    fun getData2(): ArrayList<OptionInfo<*>> {
        return data
    }

    init {
        // Each ordinal registered here needs a matching branch in convert, and a ValueType left
        // out of this array has no layout.
        arrayOf(
            ValueType.NON_EDIT,
            ValueType.MONEY_EDIT,
            ValueType.CHOOSE,
            ValueType.ACT_CHOOSE,
            ValueType.EDIT,
            ValueType.SCAN
        ).forEach {
            addItemType(it.ordinal, it.itemLayout)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: OptionInfo<*>?) {
        if (helper == null || item == null)
            return
        helper.setText(R.id.txt_key, item.title)
        when (helper.itemViewType) {
            ValueType.SCAN.ordinal -> {
                helper.setText(R.id.txt_value, item.displayValue)
            }
            ValueType.NON_EDIT.ordinal -> {
                helper.getView<TextView>(R.id.txt_value).apply {
                    //不管多长直接折行
                    maxLines = Int.MAX_VALUE
                    isSingleLine = false
                    text = item.displayValue
                }
            }
            ValueType.MONEY_EDIT.ordinal -> {
                (helper.getView<FXMoneyEditText>(R.id.ed_value)).run {
                    item.viewPreSetting(this)
                    // Only the two order money fields get the unit label and the currency of
                    // Locale.CHINA, whose Currency.toString() gives the ISO code CNY.
                    if (PayField.OrderMoney == item.field || PayField.OrderMoneyForYR == item.field) {
                        // The nullable lookup lets a money layout without a txt_unit view pass
                        // without error.
                        helper.getView<TextView?>(R.id.txt_unit)?.run {
                            visibility = View.VISIBLE
                            text = "（元）"
                        }
                        val currency = Currency.getInstance(Locale.CHINA).toString()
                        setCurrency(currency)
                    }
                    watchData = item
                }
                // This branch uses setGone where the other branches use setVisible for the same
                // prefix view.
                helper.setGone(R.id.txt_prefix, item.showPrefix)
            }
            ValueType.CHOOSE.ordinal -> {
                helper.setText(R.id.txt_value, item.displayValue)
                helper.setVisible(R.id.txt_prefix, item.showPrefix)
                helper.setGone(R.id.img_right, item.isShowEndIcon)
                // imageTintList exists from API 21 on, and setting it to null removes any tint so
                // the icon shows in its own colours.
                if (item.isShowEndIcon && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    helper.getView<ImageView>(R.id.img_right).imageTintList = null
                }
            }
            ValueType.ACT_CHOOSE.ordinal -> {
                helper.setText(R.id.txt_value, item.displayValue)
                helper.setVisible(R.id.txt_prefix, item.showPrefix)
                if (item.isShowEndIcon && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    helper.getView<ImageView>(R.id.img_right).imageTintList = null
                }
            }
            ValueType.EDIT.ordinal -> {
                (helper.getView<AutoMoveLastEditText>(R.id.ed_value)).run {
                    item.viewPreSetting(this)
                    watchData(item)
                }
                helper.setVisible(R.id.txt_prefix, item.showPrefix)
            }
        }
    }
}
