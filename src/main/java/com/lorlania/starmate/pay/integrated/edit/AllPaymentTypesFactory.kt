/*
 * Supplies a new, empty mutable list of payment type entries each time it is invoked as a
 * function.
 */
package com.lorlania.starmate.pay.integrated.edit

import com.lorlania.starmate.pay.model.PaymentTypeInfo

/**
 * 所有的支付方式，初始化为一个空数据
 */
private object AllPaymentTypesFactory: () -> ArrayList<PaymentTypeInfo> {
    override fun invoke(): ArrayList<PaymentTypeInfo> {
        return ArrayList()
    }

}
