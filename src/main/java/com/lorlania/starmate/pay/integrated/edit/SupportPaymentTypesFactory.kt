/*
 * Supplies a new, empty mutable list of selectable items each time it is invoked.
 */
package com.lorlania.starmate.pay.integrated.edit

import com.lorlania.utils.selector.model.ISelectInfo

private object SupportPaymentTypesFactory : () -> ArrayList<ISelectInfo> {
    override fun invoke(): ArrayList<ISelectInfo> {
        return ArrayList()
    }
}
