/*
 * Binds a list of OptionInfo rows, using the ordinal of one of five ValueType values as each row's
 * view type and that value's itemLayout as its layout. Every row shows its title, and the rest
 * depends on the type. Read-only and choose rows show the display value. The two editable types
 * set the input rules of an AutoMoveLastEditText and hand it the item through watchData. Holders
 * of the same type are reused, so the plain edit branch resets any input settings it does not use.
 */
package com.lorlania.starmate.keybox.bindTag.adapter

import android.text.InputFilter
import android.text.InputType
import android.text.method.NumberKeyListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.view.edit.AutoMoveLastEditText
import com.lorlania.utils.selector.model.OptionInfo
import com.lorlania.utils.selector.model.ValueType

/**
 * 标签编辑适配器
 */
class TagEditorAdapter(data: ArrayList<OptionInfo<*>>) :
    BaseMultiItemQuickAdapter<OptionInfo<*>, BaseViewHolder>(data) {
    init {
        arrayOf(
            ValueType.NON_EDIT, ValueType.EDIT, ValueType.SCAN_AND_EDIT,
            ValueType.CHOOSE, ValueType.ACT_CHOOSE,
        ).forEach {
            // The ordinal is registered as the view type, so convert has to match on the same
            // ordinals.
            addItemType(it.ordinal, it.itemLayout)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: OptionInfo<*>?) {
        helper ?: return
        item ?: return
        helper.setText(R.id.txt_key, item.title)
        when (helper.itemViewType) {
            ValueType.NON_EDIT.ordinal -> {
                helper.setText(R.id.txt_value, item.displayValue)
            }
            ValueType.EDIT.ordinal -> {
                val ed = helper.getView<AutoMoveLastEditText>(R.id.ed_value)
                // A count field accepts a single digit from 1 to 9, so zero and values above nine
                // cannot be typed.
                if (KeyField.KeyCnt == item.field) {
                    //限制只能输入数字
                    ed.inputType = InputType.TYPE_CLASS_NUMBER
                    ed.keyListener = object : NumberKeyListener() {
                        override fun getAcceptedChars(): CharArray =
                            "123456789".toCharArray()

                        override fun getInputType(): Int = InputType.TYPE_CLASS_NUMBER
                    }
                    //限制输入字符数量
                    ed.filters = arrayOf(object : InputFilter.LengthFilter(1) {})
                    ed.maxLines = 1
                } else {
                    // Clears the count restrictions that a reused holder may still carry from a
                    // KeyCnt row.
                    ed.keyListener = null
                    ed.inputType = InputType.TYPE_CLASS_TEXT
                    ed.filters = arrayOf()
                    ed.maxLines = 1
                }

                ed.watchData(item)
                // setGone shows the prefix when showPrefix is true and hides it otherwise.
                helper.setGone(R.id.txt_prefix, item.showPrefix)
            }
            ValueType.SCAN_AND_EDIT.ordinal -> {
                //扫码和输入
                val ed = helper.getView<AutoMoveLastEditText>(R.id.txt_value)
                //限制只能输入数字
                ed.inputType = InputType.TYPE_CLASS_NUMBER
                ed.keyListener = object : NumberKeyListener() {
                    override fun getAcceptedChars(): CharArray =
                        "0123456789".toCharArray()

                    override fun getInputType(): Int = InputType.TYPE_CLASS_NUMBER
                }
                //不限制输入字符数量
                ed.filters = arrayOf()
                ed.maxLines = 1
                ed.watchData(item)
                // Taps on the right-hand area are reported to the adapter's child-click listener
                // rather than handled here.
                helper.addOnClickListener(R.id.layout_right)
            }
            ValueType.CHOOSE.ordinal -> {
                helper.setText(R.id.txt_value, item.displayValue)
                helper.setGone(R.id.txt_prefix, item.showPrefix)
                // The end icon is shown only when isShowEndIcon is true.
                helper.setGone(R.id.img_right, item.isShowEndIcon)
            }
            ValueType.ACT_CHOOSE.ordinal -> {
                helper.setText(R.id.txt_value, item.displayValue)
                helper.setGone(R.id.txt_prefix, item.showPrefix)
            }
        }
    }
}
