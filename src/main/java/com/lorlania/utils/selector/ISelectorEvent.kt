/*
 * Callback contract receiving the clicked selection, along with a possibly null key for the
 * selector it came from.
 */
package com.lorlania.utils.selector

import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectorKey

interface ISelectorEvent<Select : ISelectInfo> {

    fun onItemClick(selectorKey: SelectorKey?, selection: Select)

}
