package com.lorlania.starmate.pay.nonintegrated.edit

import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.widget.EditText

/**
 * Plain text, at most 8 characters; assigning filters drops any previously set ones.
 */
internal object Text8EditorInit : (EditText) -> Unit {
    override fun invoke(ed: EditText) {
        ed.inputType = InputType.TYPE_CLASS_TEXT
        ed.filters = arrayOf<InputFilter>(LengthFilter(8))
    }
}
