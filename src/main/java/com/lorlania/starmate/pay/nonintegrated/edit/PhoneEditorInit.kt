/*
 * Sets an EditText to phone-style input capped at 11 characters; assigning filters replaces any
 * input filters the field already had.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.widget.EditText

internal object PhoneEditorInit : (EditText) -> Unit {
    override fun invoke(ed: EditText) {
        ed.inputType = InputType.TYPE_CLASS_PHONE
        ed.filters = arrayOf<InputFilter>(LengthFilter(11))
    }
}
