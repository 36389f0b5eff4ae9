/*
 * Takes decoded QR scan results, relays them through LiveData, and then routes the host Activity
 * according to what the text contains. handleResult(Activity, Result) tests the content in a fixed
 * order, and the first branch that matches wins: empty text, a for-result caller, FunctionFactory,
 * a user/customer confirmation payload, http(s) URLs, the keybox scheme, K-prefixed key tags, and
 * finally a two-number POS payload. Most branches either start another Activity or send a WelbeNor
 * request whose success or error callback finishes the Activity. Apart from the LiveData, the
 * class keeps no state, and every helper works on the Activity it is passed.
 */
package com.zxing.viewmodel

import android.app.Activity
import android.app.open
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorlania.broker.activities.LoginForFserpActivity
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
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.AnyCommonResponse
import com.google.zxing.Result
import com.yh.appbasic.logger.Logs
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.PostRequest
import com.ywy.zxinglib.view.ZXingScannerView
import java.util.HashMap

class ScanQrCodeViewModel2: ViewModel(), ZXingScannerView.ResultHandler {

    /**
     * Each non-null scan goes through postValue, which may be called off the main thread; if
     * several values are posted before the main thread runs, observers may see only the last one.
     */
    var scanResultLiveData = MutableLiveData<Result>()

    /**
     * This is the scanner's callback. A null result is dropped, so observers never receive null.
     */
    override fun handleResult(rawResult: Result?) {
        rawResult?.let {
            scanResultLiveData.postValue(it)
        }
    }

    fun handleResult(context: Activity, rawResult: Result) {
        val qrContent = rawResult.text ?: ""
        if (qrContent.isNullOrEmpty()) {
            // 扫描数据为空
            Utils.createAlertDialog(context, "扫描数据为空，请刷新二维码试试") {
                context.finish()
            }.open()
            return
        }
        // region 是否为中间(close)请求
        if (context.intent.getBooleanExtra("is_for_result_extra", false)) {
            val result = Intent()
            result.putExtra("capture_result_extra", qrContent!!)
            context.setResult(Activity.RESULT_OK, result)
            context.finish()
            return
        }
        // endregion

        if (FunctionFactory.handleFromQRCode(qrContent, context))
            return

        // 是否为消息确认的格式（可能为其他格式）
        if (qrContent.contains("app_userId") && qrContent.contains("app_customerId")) {
            if (Account.preGetScanConfirmPermission()
            ) {
                // 是约客的二维码
                val params = Utils.urlDecodeParameters(qrContent)
                val userId = params["app_userId"]
                val customerId = params["app_customerId"]
                requestTakeLook(context, userId, customerId)
            } else {
                scanError(context)
            }
            return
        }
        if (qrContent.startsWith("http://") || qrContent.startsWith("https://")) {
            // 是URl
            if (qrContent.contains("pk=")) {
                // ERP web端扫码登录，获取公钥
                runCatching {
                    val uri = Uri.parse(qrContent)
                    val params = uri.getQueryParameters("pk")
                    val pk = params.first()
                    // The key is URI-encoded before it is sent, and that encoded form is also what
                    // LoginForFserpActivity or the caller receives later.
                    val encodedPk = Uri.encode(pk)
                    requestErpScanLogin(context, encodedPk)
                    pk
                }.onFailure { exception ->
                    Logs.logE("invoke block failed!", exception)
                }.getOrElse {
                    Utils.createAlertDialog(context, "无效的ERP登录二维码") {
                        context.finish()
                    }.open()
                }
            } else
                gotoWeb(context, qrContent)
        } else if (qrContent.startsWith("keybox")) {
            // For the keybox scheme, the URI host chooses the action. bind_tag passes the HsKeyId
            // query value on, which may be null.
            val schemeUri = Uri.parse(qrContent)
            when (schemeUri?.host) {
                "bind_tag" -> {
                    // 钥匙卡
                    KeyBoxExt.requestBindTagDetail(
                        context,
                        schemeUri!!.getQueryParameter(KeyField.HsKeyId.key),
                    )
                }
                "transfer" -> {
                    val transferEmpId = schemeUri!!.getQueryParameter("emp_id")
                    if (transferEmpId.isNullOrEmpty().not()) {
                        context.startActivity(
                            Intent(context, KeyInventoryAct::class.java)
                                .putExtra("extra_transfer_emp_id", transferEmpId)
                        )
                        context.finish()
                    }
                }
                else -> {
                }
            }
        } else if (qrContent.uppercase().startsWith("K")) {
            // 钥匙标签
            requestKeyTag(context, qrContent)
        } else {
            // The text must split into exactly two parts that both parse as Long. "1001;2002"
            // passes, while "1001;abc" and "1;2;3" give a scan error. The parts are passed on as
            // the original strings.
            val segments = qrContent.split(";")
            if (segments.isEmpty() || segments.size != 2 || segments.map { it.toLongOrNull() }.any { it == null }) {
                scanError(context)
                return
            }
            jump2NonIntegratedPayAct(
                context,
                segments.toTypedArray()
            )
        }
    }

    private fun gotoWeb(context: Activity, url: String) {
        val intent = Intent(context, WebViewShareByBridgeActivity::class.java)
        // Only URLs that Utils.isServerUrl accepts get the secret parameters appended. Any other
        // URL opens unchanged.
        intent.putExtra("url", if (Utils.isServerUrl(url)) Utils.urlAppendParams(url, *Utils.getSecretParams()) else url)
        context.startActivity(intent)
        context.finish()
    }


    private fun jump2NonIntegratedPayAct(context: Activity, posData: Array<String>) {
        // The permission result arrives through the listener. Both outcomes finish the Activity,
        // one after starting the payment screen and the other when its dialog's callback runs.
        ErpPermissionsController.get().checkHasPermissions(
            R.string.Permissions_APP_INDEX_MONEY_RECORD,
            null,
            object : ErpPermissionsController.ErpPermissionsCheckListener {
                override fun checkResult(hasPermission: Boolean) {
                    if (hasPermission) {
                        val intent = Intent(context, NonIntegratedPayAct::class.java)
                        intent.putExtra("extra_pos_data", posData)
                        context.startActivity(intent)
                        context.finish()
                    } else Utils.createAlertDialog(
                        context,
                        "你没有 [录入非集成收款单] 权限!"
                    ) {
                        context.finish()
                    }.open()

                }
            })
    }

    /**
     * Looks up the tag by its show number. A tag whose card status is 1 and whose consume status
     * is 2 opens TagDetailAct with the whole TagInfo. Every other combination, including a missing
     * status (defaulted to -1), falls back to the key detail lookup. If the response has no data,
     * nothing happens.
     */
    private fun requestKeyTag(context: Activity, keyTag: String) {
        WelbeNor.get<TagInfo>(API().getKeyBoxTagDetail)
            .params(HttpParams().apply { put("rfid_card_show_no", keyTag) })
            .execute(object :
            HttpLifecycleOwnerCallback<TagInfo, GetRequest<TagInfo>>(context) {
            override fun success(response: Response<TagInfo>) {
                super.success(response)
                val tagInfo = response.body()
                val data = tagInfo?.data
                if (data != null) {
                    val rFidCardStatus = data.rfidCardStatus ?: -1
                    val rFidCardConsumeStatus = data.rfidCardConsumeStatus ?: -1
                    // Example: status 1 with consume status 2 counts as full. Status 1 with
                    // consume status 1, or a null status, does not.
                    val fullTag = rFidCardStatus == 1 && rFidCardConsumeStatus == 2
                    if (fullTag) {
                        val intent = Intent(context, TagDetailAct::class.java)
                        intent.putExtra("extra_detail_data", tagInfo)
                        context.startActivity(intent)
                        context.finish()
                    } else jump2KeyDetail(context, keyTag)
                }
            }
        }.enableErrorDialog {
            context.finish()
        })
    }

    /**
     * Queries the key detail by card show number with scan set to 1. Only the success callback is
     * handled here, and it opens KeyDetailAct and finishes.
     */
    private fun jump2KeyDetail(context: Activity, keyTag: String) {
        val hashMap = HashMap<String, String>()
        hashMap[KeyField.rFidCardShowNo.key] = keyTag
        hashMap["scan"] = "1"
        KeyBoxExt.requestKeyDetail(
            context,
            hashMap,
            object : KeyBoxExt.IBoxDetailCallback {
                override fun onCallback(keyDetailInfo: KeyDetailInfo) {
                    val intent = Intent(context, KeyDetailAct::class.java)
                    intent.putExtra("extra_detail_data", keyDetailInfo)
                    context.startActivity(intent)
                    context.finish()
                }
            })
    }

    /**
     * Posts the account phone together with the encoded public key.
     */
    private fun requestErpScanLogin(context: Activity, pk: String) {
        WelbeNor.post<AnyCommonResponse>(API().getPublicKeyForScanQRCode)
            .params(HttpParams().apply {
                put("user_name", Account.getPhone())
                put("public_key", pk)
            })
            .execute(object :
                HttpLifecycleOwnerCallback<AnyCommonResponse, PostRequest<AnyCommonResponse>>(
                    context
                ) {
                override fun success(response: Response<AnyCommonResponse>) {
                    super.success(response)
                    // Without a "from" extra, the login screen opens with the key. With one, the
                    // key goes back to the caller as RESULT_OK. Either way, the Activity finishes.
                    if (context.intent.getStringExtra("from") == null) {
                        val intent = Intent(context, LoginForFserpActivity::class.java)
                        intent.putExtra("pk", pk)
                        context.startActivity(intent)
                    } else {
                        val intent = Intent()
                        intent.putExtra("pk", pk)
                        context.setResult(Activity.RESULT_OK, intent)
                    }
                    context.finish()
                }
            }.enableErrorDialog {
                context.finish()
            })
    }

    private fun requestTakeLook(context: Activity, userId: String?, customerId: String?) {
        WelbeNor.get<AnyCommonResponse>(API().confirmProbeCustomerRecord)
            .params(HttpParams().apply {
                // The customer id is sent as c_id and the scanned user id as b_id, along with the
                // account's F_id and user id.
                put("c_id", customerId)
                put("b_id", userId)
                put("f_id", Account.preGetF_id())
                put("u_id", Account.getUserId())
            })
            .execute(object :
                HttpLifecycleOwnerCallback<AnyCommonResponse, GetRequest<AnyCommonResponse>>(
                    context
                ) {
                override fun success(response: Response<AnyCommonResponse>) {
                    super.success(response)
                    // Any server message is shown as a tip before the Activity finishes.
                    response.body().msg?.let { msg ->
                        StarMateAppReally.showTipMsg(msg)
                    }
                    context.finish()
                }
            }.enableErrorDialog {
                context.finish()
            })
    }

    /**
     * Shared by the permission-denied confirmation path and the malformed payment payload. It
     * shows a short tip and closes the scanner.
     */
    private fun scanError(context: Activity) {
        StarMateAppReally.showTipMsg("扫码错误")
        context.finish()
    }
}
