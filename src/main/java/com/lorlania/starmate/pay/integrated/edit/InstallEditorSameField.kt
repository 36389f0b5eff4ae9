/*
 * A predicate that matches any option whose field equals the field of the option it was built
 * with.
 */
package com.lorlania.starmate.pay.integrated.edit

import com.lorlania.utils.selector.model.OptionInfo

private class InstallEditorSameField(private val optionInfo:OptionInfo<*>) : (OptionInfo<*>) -> Boolean {
    override fun invoke(it: OptionInfo<*>): Boolean {
        return it.field== optionInfo.field
    }
}
