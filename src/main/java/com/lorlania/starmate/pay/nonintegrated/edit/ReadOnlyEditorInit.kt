/*
 * Makes an EditText take no input: disabled, unfocusable by key or touch, and with no input type.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import android.text.InputType
import android.widget.EditText

internal object ReadOnlyEditorInit : (EditText) -> Unit {
    override fun invoke(ed: EditText) {
        ed.isEnabled = false
        ed.isFocusable = false
        ed.isFocusableInTouchMode = false
        ed.inputType = InputType.TYPE_NULL
    }
}
