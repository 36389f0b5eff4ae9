/*
 * Lists the call sources, each with an integer type code; the codes are neither sequential nor all
 * positive.
 */
package com.dalvinix.cons

/**
 * 业务定义拨打来源
 */
enum class SipCallFrom (val type:Int){
    UNKNOWN(-1),
    DialAX(-2),
    DialHW(20),
    House(1),
    CustomerHW(6),
    PubCustomerHW(15),
    CustomerAX(16),
    PubCustomerAX(17),
    CustomerSendSMS(18),
    CustomerGetPhone(19),
}
