@file:JvmName("ErpTipModelKt")

package com.lorlania.erp.model

import android.app.Activity
import android.app.Dialog
import android.app.open

@JvmOverloads
fun ErpTipModel?.showTip(
    act: Activity,
    okLabel: String = "确定",
    cancelLabel: String = "取消",
    cancelCallback: (() -> Unit)? = null,
    okCallback: (() -> Unit)? = null,
    defaultCallback: (() -> Unit)? = okCallback,
    count: Int = 0,
    dialogConfig: ((dialog: Dialog) -> Unit)? = null
) {
    // With no dialog built, defaultCallback runs instead; it defaults to okCallback, so the
    // confirm action still proceeds.
    this?.createCountDownTipDialog(act, count, okLabel, cancelLabel, cancelCallback, okCallback, dialogConfig)?.open() ?: defaultCallback?.invoke()
}
