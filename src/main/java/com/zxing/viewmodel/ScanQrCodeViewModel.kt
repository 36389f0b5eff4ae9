/*
 * Routes a scanned QR code to the matching screen, server request or caller result. The scanner
 * view delivers a Barcode to onCallback, which posts it to scanResultLiveData for observers;
 * handleResult then takes that Barcode together with the Activity that should act on it. For text,
 * handleResult tries the cases in a fixed order: return to caller, FunctionFactory, customer
 * viewing, http links, keybox URIs, K-prefixed tags, then two-number payment data. The first case
 * that matches wins. Most paths end by finishing the activity, either directly or inside a
 * network, permission or dialog callback.
 */
package com.zxing.viewmodel

import android.app.Activity
import android.app.open
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorlania.broker.tools.Utils
import com.lorlania.erp.permissions.ErpPermissionsController
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.WebViewShareByBridgeActivity
import com.lorlania.starmate.keybox.box.KeyInventoryAct
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.detail.KeyDetailAct
import com.lorlania.starmate.keybox.detail.TagDetailAct
import com.lorlania.starmate.keybox.model.KeyDetailInfo
import com.lorlania.starmate.keybox.model.TagInfo
import com.lorlania.starmate.keybox.utils.KeyBoxExt
import com.lorlania.starmate.pay.nonintegrated.NonIntegratedPayAct
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.v2.function.FunctionFactory
import com.lorlania.broker.activities.LoginForFserpActivity
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.AnyCommonResponse
import com.yh.appbasic.logger.Logs
import com.yh.cxqr.QRScannerView
import com.yh.cxqr.model.Barcode
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.PostRequest

class ScanQrCodeViewModel : ViewModel(), QRScannerView.IScanResultCallback {

    /**
     * Holds the latest scanned Barcode for observers; it is only written through onCallback.
     */
    var scanResultLiveData = MutableLiveData<Barcode>()

    override fun onCallback(result: Barcode) {
        // postValue can be called from any thread. If several results arrive before the main
        // thread runs, observers see only the last one.
        this.scanResultLiveData.postValue(result)
    }

    /**
     * Dispatches one scan result. Only Barcode.Text is routed; every other type gets an alert
     * whose block finishes the activity.
     */
    fun handleResult(activity: Activity, result: Barcode) {
        if (result is Barcode.Text) {
            val scanResult = result.value
            // An empty payload stops here with an alert, so no later branch ever sees an empty
            // string.
            if (scanResult.isEmpty()) {
                Utils.createAlertDialog(
                    activity, "扫描数据为空，请刷新二维码试试",
                    block = {
                        activity.finish()
                    }
                ).open()
                return
            }
            // 作为结果返回给调用方
            if (activity.intent.getBooleanExtra("is_for_result_extra", false)) {
                val data = Intent().apply {
                    putExtra("capture_result_extra", scanResult)
                }
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
                return
            }

            // 优先处理
            if (FunctionFactory.handleFromQRCode(scanResult, activity)) {
                return
            }

            // Both substrings may appear anywhere in the text, but the ids are read from its
            // parameters. A match without a confirm permission goes to scanError.
            if (scanResult.contains("app_userId") && scanResult.contains("app_customerId")) {
                // 客户看房
                if (Account.preGetScanConfirmPermission()) {
                    // If the substrings exist but not as parameter keys, userId or customerId is
                    // null and is passed on to the request as null.
                    val map = Utils.urlDecodeParameters(scanResult)
                    val userId = map["app_userId"]
                    val customerId = map["app_customerId"]
                    requestTakeLook(activity, userId, customerId)
                } else {
                    scanError(activity)
                }

            } else if (scanResult.startsWith("http://") || scanResult.startsWith("https://")) {
                if (scanResult.contains("pk=")) {// 是 ERP 登录二维码
                    kotlin.runCatching {
                        val pk = Uri.parse(scanResult).getQueryParameters("pk").first()
                        // The key is URL-encoded here, and that encoded value is what
                        // requestErpScanLogin sends and forwards in its "pk" extra.
                        requestErpScanLogin(activity, Uri.encode(pk))
                        pk
                    }.let {
                        if (it.isFailure) {
                            Logs.logE("invoke block failed!", it.exceptionOrNull())
                        }
                        val exception = it.exceptionOrNull()
                        // A success result leaves the let block with no dialog;
                        // requestErpScanLogin handles the rest.
                        exception ?: return@let
                        Utils.createAlertDialog(
                            activity,
                            "无效的ERP登录二维码",
                            block = {
                                activity.finish()
                            }).open()
                    }
                } else {
                    val intent = Intent(activity, WebViewShareByBridgeActivity::class.java)
                    // Secret parameters are appended only when Utils.isServerUrl accepts the link.
                    // Other links open in the web view as scanned.
                    val param = if (Utils.isServerUrl(scanResult)) Utils.getSecretParams() else emptyArray()
                    intent.putExtra("url", Utils.urlAppendParams(scanResult, *param))
                    activity.startActivity(intent)
                    activity.finish()
                }
            } else if (scanResult.startsWith("keybox")) {// 打开钥匙盒子二维码
                val uri = Uri.parse(scanResult)
                when (uri?.host) {
                    "transfer" -> {// 交接钥匙二维码
                        val entId = uri.getQueryParameter("emp_id")
                        // A missing or empty emp_id does nothing, so the activity is not finished.
                        if (!entId.isNullOrEmpty()) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    KeyInventoryAct::class.java
                                ).putExtra("extra_transfer_emp_id", entId)
                            )
                            activity.finish()
                        }
                    }
                    "bind_tag" -> {
                        // The tag id comes from the query parameter named by KeyField.HsKeyId and
                        // may be null if that parameter is absent.
                        KeyBoxExt.requestBindTagDetail(
                            activity,
                            uri.getQueryParameter(KeyField.HsKeyId.key)
                        )
                    }
                }
            } else if (scanResult.startsWith("K") || scanResult.startsWith("k")) {// 打开钥匙
                // Any text starting with K or k that matched no earlier case is treated as an RFID
                // card show number.
                requestKeyTag(activity, scanResult)
            } else {// 非集成收款
                val split = scanResult.split(";")
                // The payload must be exactly two parts that both parse as Long. "123;456" opens
                // payment; "123;abc" or "1;2;3" goes to scanError.
                if (split.isEmpty() || 2 != split.size || split.any {
                        val tailed = it.toLongOrNull()
                        tailed == null
                    }) {
                    scanError(activity)
                } else {
                    jump2NonIntegratedPayAct(activity, split.toTypedArray())
                }
            }
        } else {
            // The barcode's key is shown so the user can see which type was rejected.
            Utils.createAlertDialog(activity, "不支持的二维码类型: ${result.key}", block = {
                activity.finish()
            }).open()
        }
    }

    private fun jump2NonIntegratedPayAct(activity: Activity, posData: Array<String>) {
        // The permission answer arrives through the listener. posData is passed on unchanged as a
        // String array extra.
        ErpPermissionsController.get().checkHasPermissions(
            R.string.Permissions_APP_INDEX_MONEY_RECORD,
            null,
            object : ErpPermissionsController.ErpPermissionsCheckListener {
                override fun checkResult(hasPermissions: Boolean) {
                    if (hasPermissions) {
                        val intent = Intent(activity, NonIntegratedPayAct::class.java)
                        intent.putExtra("extra_pos_data", posData)
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        Utils.createAlertDialog(activity, "你没有 [录入非集成收款单] 权限!", block = {
                            activity.finish()
                        }).open()
                    }
                }
            }
        )
    }

    /**
     * Looks up the tag by its show number. Status 1 with consume status 2 opens TagDetailAct with
     * the whole TagInfo. Any other pair, including a missing value defaulted to -1, falls through
     * to the key detail lookup. A null data leaves the activity open.
     */
    private fun requestKeyTag(activity: Activity, tagId: String) {
        val params = HttpParams()
        params.put("rfid_card_show_no", tagId)
        val httpCallback = object :
            HttpLifecycleOwnerCallback<TagInfo, GetRequest<TagInfo>>(activity) {
            override fun success(response: Response<TagInfo>) {
                super.success(response)
                val tagInfo = response.body()
                val data = tagInfo?.data
                if (data != null) {
                    val state = data.rfidCardStatus ?: -1
                    val consumeState = data.rfidCardConsumeStatus ?: -1
                    if (1 == state && 2 == consumeState) {
                        val intent = Intent(activity, TagDetailAct::class.java)
                        intent.putExtra("extra_detail_data", tagInfo)
                        activity.startActivity(intent)
                        activity.finish()
                    } else {// 获取钥匙
                        jump2KeyDetail(activity, tagId)
                    }
                }
            }
        }

        // enableErrorDialog shows request errors and finishes the activity from its block.
        WelbeNor.get<TagInfo>(API().getKeyBoxTagDetail).params(params)
            .execute(httpCallback.enableErrorDialog {
                activity.finish()
            })
    }

    /**
     * Requests key details by show number, with scan set to "1". Only the success callback is
     * handled here, and it opens KeyDetailAct with the returned info.
     */
    internal fun jump2KeyDetail(activity: Activity, tagId: String) {
        val args = HashMap<String, String>()
        args[KeyField.rFidCardShowNo.key] = tagId
        args["scan"] = "1"
        KeyBoxExt.requestKeyDetail(activity, args, object : KeyBoxExt.IBoxDetailCallback {
            override fun onCallback(keyDetailInfo: KeyDetailInfo) {
                val intent = Intent(activity, KeyDetailAct::class.java)
                intent.putExtra("extra_detail_data", keyDetailInfo)
                activity.startActivity(intent)
                activity.finish()
            }
        })
    }

    /**
     * Posts the account phone together with the scanned key. After success, a launch without a
     * "from" extra opens LoginForFserpActivity; otherwise the key is returned as the result. The
     * activity finishes in both cases.
     */
    private fun requestErpScanLogin(activity: Activity, pk: String) {
        val params = HttpParams()
        params.put("user_name", Account.getPhone())
        params.put("public_key", pk)
        val httpCallback = object :
            HttpLifecycleOwnerCallback<AnyCommonResponse, PostRequest<AnyCommonResponse>>(activity) {
            override fun success(response: Response<AnyCommonResponse>) {
                super.success(response)
                if (activity.intent.getStringExtra("from") == null) {
                    val intent = Intent(activity, LoginForFserpActivity::class.java)
                    intent.putExtra("pk", pk)
                    activity.startActivity(intent)
                } else {
                    // 返回结果
                    val intent = Intent()
                    intent.putExtra("pk", pk)
                    activity.setResult(Activity.RESULT_OK, intent)
                }
                activity.finish()
            }
        }

        WelbeNor.post<AnyCommonResponse>(API().getPublicKeyForScanQRCode).params(params)
            .execute(httpCallback.enableErrorDialog {
                activity.finish()
            })
    }

    /**
     * Sends the scanned customer and user ids together with the current account's f_id and u_id.
     * On success, the server's msg is shown as a tip when present, and then the activity finishes.
     */
    private fun requestTakeLook(activity: Activity, userId: String?, customerId: String?) {
        val params = HttpParams()
        params.put("c_id", customerId)
        params.put("b_id", userId)
        params.put("f_id", Account.preGetF_id())
        params.put("u_id", Account.getUserId())
        val httpCallback = object :
            HttpLifecycleOwnerCallback<AnyCommonResponse, GetRequest<AnyCommonResponse>>(activity) {
            override fun success(response: Response<AnyCommonResponse>) {
                super.success(response)
                val tipMsg = response.body().msg
                if (tipMsg != null) {
                    StarMateAppReally.showTipMsg(tipMsg)
                }

                activity.finish()
            }
        }

        WelbeNor.get<AnyCommonResponse>(API().confirmProbeCustomerRecord).params(params)
            .execute(httpCallback.enableErrorDialog {
                activity.finish()
            })
    }

    /**
     * Shared failure exit for unmatched customer-viewing or payment codes: a short tip, then
     * finish.
     */
    private fun scanError(activity: Activity) {
        StarMateAppReally.showTipMsg("扫码错误")
        activity.finish()
    }
}
