/*
 * Confirm and cancel handler for the tag-release dialog of KeyDetailAct. Confirming closes the
 * dialog. Depending on keySource, it then opens ReleaseTagAct for a result or calls
 * getKeyBoxReleaseTag directly.
 */
package com.lorlania.starmate.keybox.detail

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import com.ixbevan.workingRequest
import com.lorlania.broker.tools.Mycallback
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.unbindTag.ReleaseTagAct

class ReleaseTagDialogCallback(private val owner: KeyDetailAct) : Mycallback {

    override fun exePositivemethod(dialog: Dialog) {
        dialog.dismiss()
        // A null mDetail or data makes this false, so the direct request runs. This branch passes
        // data.hsKeyId, while the request branch sends mKeyId.
        if (owner.mDetail?.data?.keySource == 1) {
            // The outcome returns to the owner under request code 562.
            owner.startActivityForResult(Intent(owner.mCtx
                    , ReleaseTagAct::class.java)
                    .putExtra("extra_key_id", owner.mDetail?.data?.hsKeyId),
                    562)
        } else {
            owner.workingRequest(API().getKeyBoxReleaseTag,
                    hashMapOf(KeyField.HsKeyId.key to owner.mKeyId),
                    DataCallback {
                        if (1 == it.optInt("result")) {
                            owner.toast_Short(it.optString("msg", "解绑成功"))
                            // On success the owner reports RESULT_OK to its caller and closes. The
                            // toast uses the server's msg if one is present.
                            owner.setResult(Activity.RESULT_OK)
                            owner.finish()
                        }
                    })
        }
    }


    override fun exeNegativemethod(dialog: Dialog) {
        dialog.dismiss()
    }
}
