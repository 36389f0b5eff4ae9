/*
 * Tests whether an OptionInfo has a field equal to that of the OptionInfo captured at
 * construction.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import com.lorlania.utils.selector.model.OptionInfo

private class FieldMatchPredicate(private val optionInfo: OptionInfo<*>) : (OptionInfo<*>) -> Boolean {
    override fun invoke(it: OptionInfo<*>): Boolean {
        return it.field == optionInfo.field
    }
}
