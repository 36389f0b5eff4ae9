/*
 * Each call returns a new empty mutable list of ISelectInfo entries.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import com.lorlania.utils.selector.model.ISelectInfo

private object EmptySelectInfoList : () -> ArrayList<ISelectInfo> {
    override fun invoke(): ArrayList<ISelectInfo> {
        return arrayListOf()
    }
}
