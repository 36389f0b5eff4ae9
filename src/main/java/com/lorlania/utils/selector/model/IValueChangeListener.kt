/*
 * Hook for option value changes; by default it logs the field tag with the old and new values.
 */
package com.lorlania.utils.selector.model

import com.lorlania.utils.DevLogUtils

interface IValueChangeListener {
    fun onChange(optionInfo: OptionInfo<*>, before: String, after: String) {
        DevLogUtils.d("ValueChange", "${optionInfo.field.tag}: $before -> $after")
    }
}
