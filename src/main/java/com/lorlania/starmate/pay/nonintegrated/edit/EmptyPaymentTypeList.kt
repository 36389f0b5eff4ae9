/*
 * Each call returns a new empty mutable list of PaymentTypeInfo entries.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import com.lorlania.starmate.pay.model.PaymentTypeInfo

private object EmptyPaymentTypeList : () -> ArrayList<PaymentTypeInfo> {
    override fun invoke(): ArrayList<PaymentTypeInfo> {
        return arrayListOf()
    }
}
