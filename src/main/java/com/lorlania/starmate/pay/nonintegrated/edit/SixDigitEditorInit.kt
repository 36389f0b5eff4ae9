package com.lorlania.starmate.pay.nonintegrated.edit

import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.widget.EditText

/**
 * Numeric keypad, at most 6 characters; existing input filters are replaced, not appended.
 */
internal object SixDigitEditorInit : (EditText) -> Unit {
    override fun invoke(ed: EditText) {
        ed.inputType = InputType.TYPE_CLASS_NUMBER
        ed.filters = arrayOf<InputFilter>(LengthFilter(6))
    }
}
