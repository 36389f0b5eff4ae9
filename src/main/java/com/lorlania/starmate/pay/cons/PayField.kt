/*
 * Lists the payment form fields, each with a key and a Chinese label tag as BaseField requires.
 * PayEditorAdapter compares a row's field with OrderMoney and OrderMoneyForYR to decide whether to
 * add the yuan unit.
 */
package com.lorlania.starmate.pay.cons

import com.lorlania.utils.cons.BaseField

enum class PayField(override val key: String, override val tag: String) : BaseField {
    //订单类型
    OrderType("order_type", "订单类型"),
    //收款类型
    PaymentType("payment_type", "收款类型"),
    //POS参考号
    PosNo("pos_no", "POS参考号"),
    //收据公司
    ReceiptCompany("receipt_company_no", "收据公司"),
    //收款金额
    OrderMoney("order_money", "收款金额"),
    /**
     * This entry is not matched by that check, so a money editor bound to it gets no unit label
     * and no currency.
     */
    JustShowCNMoney("", ""),
    OrderMoneyForYR("yr_money", "恒远收款金额"),
    JustShowCNMoneyForYR("", ""),
    //业务员
    BrokerId("broker_id", "业务员"),
    //付款人姓名
    PayerName("payer_name", "付款人姓名"),
    //付款人电话
    PayerMobile("payer_mobile", "付款人电话"),
    //银行卡前六位
    CardIdPrefix("bank_card_prefix", "银行卡前六位"),
    //银行卡后四位
    CardIdSuffix("bank_card_suffix", "银行卡后四位"),
    //备注
    Remark("remark", "备注"),
    //交易类型
    TradeType("trade_type", "交易类型")
}
