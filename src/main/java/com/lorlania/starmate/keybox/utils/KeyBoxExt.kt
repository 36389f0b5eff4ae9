/*
 * Looks up a key box's details over HTTP and sends the user to a screen that depends on the key's
 * status. requestKeyDetail picks one of two endpoints by which identifier the params carry. It
 * opens the binding screen for a registration key that is not yet bound, and hands every other
 * result to the caller's callback. requestBindTagDetail queries the label-detail endpoint by key
 * id and opens the binding screen, an alert or the detail screen. After navigating, or from the
 * error-dialog block, closeScanAct finishes the current activity only when it is one of the two QR
 * scan activities.
 */
package com.lorlania.starmate.keybox.utils

import android.app.Activity
import android.app.open
import android.content.Intent
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.API
import com.lorlania.starmate.keybox.bindTag.BindTagAct
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.cons.KeyStatus
import com.lorlania.starmate.keybox.detail.KeyDetailAct
import com.lorlania.starmate.keybox.model.KeyDetailInfo
import com.lorlania.utils.DevLogUtils
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.zxing.activity.ScanQRCodeAct
import com.zxing.activity.ScanQRCodeAct2
import kotlin.jvm.JvmStatic

object KeyBoxExt {
    @JvmStatic
    fun requestKeyDetail(act: Activity, params: HashMap<String, String>, callback: IBoxDetailCallback) {
        // The key-id check runs first, so when both identifiers are present the key-id endpoint is
        // used and no "scan" entry is added.
        val url = if (params.containsKey(KeyField.HsKeyId.key)) {
            API().getKeyBoxDetail4KeyId
        } else if (params.containsKey(KeyField.rFidCardShowNo.key)) {
            // The caller's map is changed in place: "scan" defaults to "0" unless the caller
            // already set it.
            if (!params.containsKey("scan")) {
                params["scan"] = "0"
            }
            API().getKeyBoxDetail4TagId
        } else {
            // Without either identifier this throws before any request is sent, so callers must
            // supply one of the two keys.
            throw NullPointerException("Request params must contains ${KeyField.HsKeyId.key} or ${KeyField.rFidCardShowNo.key}")
        }
        WelbeNor.get<KeyDetailInfo>(url)
            .params(params)
            .execute(object : HttpLifecycleOwnerCallback<KeyDetailInfo, GetRequest<KeyDetailInfo>>(act) {
                override fun success(response: Response<KeyDetailInfo>) {
                    super.success(response)
                    val info = response.body()
                    val detailData = info.data
                    // When data is null the status is null, so the else branch passes the
                    // response, with its null data, to the callback.
                    when (detailData?.keyStatus) {
                        // This branch never invokes the callback; only the key id goes to the
                        // binding screen.
                        KeyStatus.REGISTRATION_KEY_IS_NOT_YET_BOUND -> {
                            act.startActivity(
                                Intent(act, BindTagAct::class.java)
                                    .putExtra("extra_key_id", detailData.hsKeyId)
                            )
                            closeScanAct(act)
                        }
                        else -> {
                            // Unlike the binding branch, this path leaves the scan activity open,
                            // so the callback decides what happens next.
                            callback.onCallback(info)
                        }
                    }
                }
            }.enableErrorDialog {
                // The block given to the error dialog closes the scan activity.
                closeScanAct(act)
            })
    }

    @JvmStatic
    fun requestBindTagDetail(act: Activity, hsKeyId: String?) {
        // A null or empty id is logged and no request is made.
        if (hsKeyId.isNullOrEmpty()) {
            DevLogUtils.e("KeyBoxExt", "requestBindTagDetail hsKeyId is null!")
            return
        }
        WelbeNor.get<KeyDetailInfo>(API().getKeyBoxLabelDetail)
            .params(
                mapOf(
                    KeyField.HsKeyId.key to hsKeyId
                )
            )
            .execute(object : HttpLifecycleOwnerCallback<KeyDetailInfo, GetRequest<KeyDetailInfo>>(act) {
                override fun success(response: Response<KeyDetailInfo>) {
                    super.success(response)
                    val detailData = response.body().data
                    when (detailData?.keyStatus) {
                        KeyStatus.REGISTRATION_KEY_IS_NOT_YET_BOUND -> {
                            // The comparison with true sends both null and false to the alert
                            // branch.
                            if (true == detailData.isLabelAdmin) {
                                act.startActivity(
                                    Intent(act, BindTagAct::class.java)
                                        .putExtra("extra_detail_info", detailData)
                                )
                                closeScanAct(act)
                            } else {
                                // A non-admin sees an alert saying they are not a label admin and
                                // cannot bind labels, and the scan activity stays open.
                                val dialog = Utils.createAlertDialog(act, "您不是标签管理员，无法绑定标签")
                                dialog.open()
                            }
                        }
                        else -> {
                            // This passes the whole response body, not just its data, as the
                            // extra.
                            act.startActivity(
                                Intent(act, KeyDetailAct::class.java)
                                    .putExtra("extra_detail_data", response.body())
                            )
                            closeScanAct(act)
                        }
                    }
                }
            }.enableErrorDialog {
                closeScanAct(act)
            })
    }

    private fun closeScanAct(act: Activity) {
        // On any other activity this does nothing.
        act.apply { if (this is ScanQRCodeAct || this is ScanQRCodeAct2) finish() }
    }

    interface IBoxDetailCallback {
        fun onCallback(keyDetailInfo: KeyDetailInfo)
    }
}
