/*
 * Confirm and cancel handler for a KeyDetailAct dialog. Confirming closes the dialog, then sends
 * owner.mKeyId to getKeyBoxLendKey.
 */
package com.lorlania.starmate.keybox.detail

import android.app.Dialog
import com.ixbevan.workingRequest
import com.lorlania.broker.tools.Mycallback
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.keybox.cons.KeyField

class LendKeyDialogCallback(private val owner: KeyDetailAct) : Mycallback {

    override fun exePositivemethod(dialog: Dialog) {
        dialog.dismiss()
        owner.workingRequest(API().getKeyBoxLendKey,
                hashMapOf(KeyField.HsKeyId.key to owner.mKeyId),
                DataCallback {
                    // Only result 1 shows the tip and reloads the owner. Any other result leaves
                    // the screen unchanged here.
                    if (1 == it.optInt("result")) {
                        owner.showTipAndReload(it, "接收成功")
                    }
                })
    }


    override fun exeNegativemethod(dialog: Dialog) {
        dialog.dismiss()
    }
}
