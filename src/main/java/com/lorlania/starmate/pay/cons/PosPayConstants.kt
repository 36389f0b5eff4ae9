/*
 * Holds the shared request codes, intent extra keys and action strings, so senders and receivers
 * use the same values. Each REQUEST_ code is distinct, which lets a result handler tell the
 * requests apart.
 */
package com.lorlania.starmate.pay.cons

object PosPayConstants {
    const val REQUEST_BIND_REPORT = 0x220
    const val REQUEST_ADD_CODE = 0x121
    const val REQUEST_EDIT_CODE = 0x122
    const val REQUEST_EDIT_COPY_CODE = 0x123
    const val EXTRA_NO_BIND_REPORT = "extra_no_bind_report"
    const val EXTRA_ORDER_DATA = "extra_order_data"
    const val EXTRA_RECEIPT_DATA = "extra_receipt_data"
    const val EXTRA_PAY_TYPE = "extra_pay_type"
    const val ACTION_ADD = "action_add"
    const val ACTION_EDIT = "action_edit"
    const val ACTION_EDIT_COPY = "action_edit_copy"
    const val MAIN_MORE_FUN_INTEGRATED = 20
    const val MAIN_MORE_FUN_NON_INTEGRATED = 11

}
