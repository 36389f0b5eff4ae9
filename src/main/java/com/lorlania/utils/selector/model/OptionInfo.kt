/*
 * Models one row of a selector form: a title, a ValueType that picks the row layout, flags and a
 * field. The raw value and its display label are stored separately. setData replaces the raw value
 * and first notifies valueChangeListener unless told to be silent. displayValue falls back to a
 * placeholder for choose rows. viewPreSetting holds a configuration step for the row's view;
 * EDIT-style rows get single-line text defaults at construction.
 */
package com.lorlania.utils.selector.model

import android.text.InputType
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorlania.utils.cons.BaseField

data class OptionInfo<Field : BaseField>(
    val title: String,
    val valueType: ValueType,
    var isMust: Boolean,
    var showPrefix: Boolean,
    var isShowEndIcon: Boolean,
    val field: Field
) : MultiItemEntity {

    var valueChangeListener: IValueChangeListener? = null

    // 实际值
    private var mValue: String = ""

    // 保存实际值的 label 用于展示
    private var mDisplayValue: String = ""

    // 对条目控件的预设置
    private var mViewPreSetting: (View) -> Unit

    init {
        // Chosen once from valueType. EDIT and SCAN_AND_EDIT set up an EditText, and any view that
        // is not an EditText is ignored. Other types get a no-op. setViewPreSetting can replace
        // this later.
        mViewPreSetting = when (valueType) {
            ValueType.EDIT, ValueType.SCAN_AND_EDIT -> {
                (fun(view: View) {
                    (view as? EditText)?.let {
                        it.hint = "请输入"
                        it.maxLines = 1
                        it.isSingleLine = true
                        it.inputType = InputType.TYPE_CLASS_TEXT
                    }
                })
            }
            else -> {
                fun(_: View) {}
            }
        }
    }

    /**
     * Uses the enum ordinal, so each ValueType is its own item type, and reordering the enum
     * changes these ids.
     */
    override fun getItemType(): Int {
        return valueType.ordinal
    }

    fun <T : View> setViewPreSetting(settingInvoke: (T) -> Unit) {
        // Because of erasure, the cast does not check T, so the lambda is stored as given. T must
        // match the view it is later called with.
        @Suppress("UNCHECKED_CAST")
        (settingInvoke as? ((View) -> Unit))?.let { mViewPreSetting = it }
    }

    val viewPreSetting: (View) -> Unit get() = mViewPreSetting

    fun setDisplayValue(displayData: String): OptionInfo<Field> {
        mDisplayValue = displayData
        return this
    }

    var displayValue: String
        /**
         * The JvmName keeps this setter from clashing with the fluent setDisplayValue(String)
         * method, which has the same JVM signature.
         */
        @JvmName("putDisplayValue") set(value) { mDisplayValue = value }
        get() {
        // An empty label on a CHOOSE or ACT_CHOOSE row shows the 请选择 placeholder. Other types
        // return the empty string as it is.
        return if (mDisplayValue.isEmpty()) {
            when (valueType) {
                ValueType.CHOOSE, ValueType.ACT_CHOOSE -> {
                    "请选择"
                }
                else -> {
                    mDisplayValue
                }
            }
        } else {
            mDisplayValue
        }
    }

    fun setData(data: String, silently: Boolean = false): OptionInfo<Field> {
        if (!silently) {
            // Runs before mValue is overwritten, so the listener receives the old value as before.
            valueChangeListener?.onChange(this, this.mValue, data)
        }
        // Of the shown ValueType constants, only NON_EDIT is missing from this list, so it is the
        // only type that reaches the throw.
        return when (valueType) {
            ValueType.EDIT,
            ValueType.SCAN_AND_EDIT,
            ValueType.MONEY_EDIT,
            ValueType.SCAN,
            ValueType.CHOOSE,
            ValueType.ACT_CHOOSE -> {
                mValue = data
                this
            }
            else -> throw RuntimeException("You cannot call this function when the ValueType is $valueType !")
        }
    }

    /**
     * Follows the same type rule as setData: reading a NON_EDIT row throws.
     */
    val data: String get() {
        return when (valueType) {
            ValueType.EDIT,
            ValueType.SCAN_AND_EDIT,
            ValueType.MONEY_EDIT,
            ValueType.SCAN,
            ValueType.CHOOSE,
            ValueType.ACT_CHOOSE -> {
                mValue
            }
            else -> throw RuntimeException("You cannot call this function when the ValueType is $valueType !")
        }
    }
}
