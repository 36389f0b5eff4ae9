/*
 * Hosts the Flutter call-records screen and decides whose records it shows. After a login check,
 * it asks the permission controller whether the user may view other employees' records. With
 * permission, a dialog that cannot be dismissed offers the user's own records or another employee
 * picked through SearchBrokerAct; without it, the current account is used directly. The chosen
 * owner and the permission flag are pushed to Dart through FParams. Dart can call back to reopen
 * the picker or to report a probe from a call record through ProbeByPhoneLauncher, and it receives
 * a success flag with a message.
 */
package com.lorlania.starmate_flutter.module.callRecord

import android.app.Activity
import android.app.Dialog
import android.app.open
import android.content.Intent
import android.os.Bundle

import com.lorlania.broker.activities.probe.ProbeType
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.erp.permissions.ErpPermissionsController
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.util.LoginUtils
import com.lorlania.starmate_flutter.bridge.FCallRecord
import com.lorlania.starmate_flutter.bridge.FCallRecord.CallRecordProviderResult
import com.lorlania.starmate_flutter.bridge.FParams
import com.lorlania.starmate_flutter.engine.FEngineBindAct
import com.lorlania.starmate_flutter.engine.actResultRegistryProvider
import com.lorlania.starmate_flutter.module.callRecord.launcher.ProbeByPhoneLauncher
import com.lorlania.utils.search.emp.SearchBrokerAct
import com.lorlania.utils.search.emp.model.SearchBrokerInfo
import com.yh.appbasic.logger.Logs

import io.flutter.plugin.common.BinaryMessenger

class FCallRecordsAct : FEngineBindAct() {

    /**
     * Stays false until the permission callback sets it, and reaches Dart as canSwitchRecordOwner
     * with every owner push.
     */
    private var hasQueryOtherCallRecordPermission: Boolean = false
    /**
     * Name of the Dart function that the engine runs for this screen.
     */
    override val entrypoint: String = "callRecordsMain"

    /**
     * Built while the activity is constructed; reportByCallRecord feeds it parameters and reads
     * its outcome.
     */
    private val probeByPhoneLauncher: ProbeByPhoneLauncher =
        bindLauncher(activity = this)


    /**
     * Registers the call-record bridge on the messenger of this activity's engine.
     */
    override fun dispatchInstallBridge(binaryMessenger: BinaryMessenger) {

        FCallRecord.CallRecordBridgeProvider.setup(
            binaryMessenger,
            object : FCallRecord.CallRecordBridgeProvider {

                // The result callback is never completed here; the chosen employee reaches Dart
                // later, through onActivityResult and setRecordOwner.
                override fun changeRecordOwner(result: FCallRecord.Result<Void>?) {
                    val intent = Intent(mCtx, SearchBrokerAct::class.java)
                    intent.putExtra("extra_request_url_level", API().getDeptAndEmp)
                    intent.putExtra(
                        "extra_request_url_pre_search",
                        API().getEmpPickEmps
                    )
                    intent.putExtra("extra_title", "查询人")
                    // The answer arrives in onActivityResult under REQUEST_BROKER. Cancelling the
                    // picker finishes the whole activity, even when Dart opened it.
                    startActivityForResult(intent, REQUEST_BROKER)
                }

                override fun reportByCallRecord(
                    recordId: String?,
                    probeType: String?,
                    phone: String?,
                    customerName: String?,
                    channelId: String?,
                    channelName: String?,
                    callAt: Long?,
                    callCast: Long?,
                    result: FCallRecord.Result<CallRecordProviderResult>?
                ) {
                    // Without a phone number, Dart gets a failure with the "invalid parameters"
                    // message and no launch happens.
                    if (phone.isNullOrEmpty()) {

                        result?.success(
                            CallRecordProviderResult.Builder()
                                .setMsg("参数无效")
                                .setSuccess(false)
                                .build()
                        )
                        return
                    }

                    // Only "1" (OnPhoneRecord) and "3" (OnCallIn) are accepted; any other code,
                    // including null, is answered with the same failure as an empty phone.
                    val probeType = when (probeType) {
                        "1" -> ProbeType.OnPhoneRecord
                        "3" -> ProbeType.OnCallIn

                        else -> null
                    }
                    if (probeType == null) {
                        result?.success(
                            CallRecordProviderResult.Builder()
                                .setMsg("参数无效")
                                .setSuccess(false)
                                .build()
                        )
                        return
                    }

                    // The remaining fields are passed through unchecked, so they may still be null
                    // when the launcher receives them.
                    val launcherProvider = probeByPhoneLauncher.input(
                        ProbeByPhoneLauncher.Params(
                            probeType = probeType,
                            phone = phone,
                            customerName = customerName,
                            channelId = channelId,
                            channelName = channelName,
                            recordId = recordId,
                            callAt = callAt,
                            callCast = callCast
                        )
                    ).launch()

                    // The launcher's message and result flag are copied straight into the reply.
                    launcherProvider.onSuccess {
                        result?.success(
                            CallRecordProviderResult.Builder()
                                .setMsg(it.msg)
                                .setSuccess(it.result)
                                .build()
                        )
                    }.onFailure {
                        // The failure is logged and sent as a normal reply with success false. A
                        // null exception message reaches Dart as the text "null" because of
                        // toString().
                        Logs.logE(null, e = it)

                        result?.success(
                            CallRecordProviderResult.Builder()
                                .setMsg(it.message.toString())
                                .setSuccess(false)
                                .build()
                        )
                    }


                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A user who is not logged in leaves before any permission request is made.
        if (!LoginUtils.isLogin()) {
            finish()
            return
        }

        // The check answers asynchronously, so the owner is pushed only once checkResult runs.
        ErpPermissionsController.get().checkHasPermissions(
            R.string.Permissions_APP_VIEW_OTHER_EMP_CALLRECORDS,
            Account.getUserId(),
            object : ErpPermissionsController.ErpPermissionsCheckListener {
                override fun checkResult(hasPermissions: Boolean) {
                    // Login is checked again because the session may have ended while the check
                    // was pending.
                    if (!LoginUtils.isLogin()) {
                        finish()
                        return
                    }
                    hasQueryOtherCallRecordPermission = hasPermissions

                    // In the dialog, the positive button shows the user's own records and the
                    // negative button opens the employee picker.
                    if (hasPermissions) {
                        val dialog: Dialog = Utils.createDialog(
                            mAct as Activity,
                            "请选择查询人",
                            "查询自己",
                            "查询他人",
                            object : Mycallback {
                                override fun exePositivemethod(dialog: Dialog?) {
                                    setRecordOwner(
                                        Account.getUserId(),
                                            Account.getEmpNo(),
                                            Account.getName(),
                                            Account.preGetUserDeptId(),
                                            Account.getDeptName()
                                    )

                                }

                                override fun exeNegativemethod(dialog: Dialog?) {
                                    val intent = Intent(mCtx, SearchBrokerAct::class.java)
                                    intent.putExtra(
                                        "extra_request_url_level",
                                        API().getDeptAndEmp
                                    )
                                    intent.putExtra(
                                        "extra_request_url_pre_search",
                                        API().getEmpPickEmps
                                    )
                                    intent.putExtra("extra_title", "查询人")
                                    startActivityForResult(
                                        intent,
                                        REQUEST_BROKER
                                    )
                                }
                            })
                        // Both cancel paths are disabled, so the user has to choose one of the two
                        // buttons.
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.open()
                    } else {
                        setRecordOwner(
                            Account.getUserId(),
                            Account.getEmpNo(),
                            Account.getName(),
                            Account.preGetUserDeptId(),
                            Account.getDeptName()
                        )
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or missing data ends the screen. A result whose extra is not a
        // SearchBrokerInfo is ignored and the activity stays open.
        if (requestCode == REQUEST_BROKER) {
            if (RESULT_OK != resultCode) {
                finish()
                return
            }
            if (null == data) {
                finish()
                return
            }
            val obj = data.getSerializableExtra("extra_data")
            if (obj is SearchBrokerInfo) {
                val bro: SearchBrokerInfo = obj

                // Without an employee id the records cannot be queried, so a tip with the employee
                // number is shown and the screen closes.
                if (bro.empId.isNullOrEmpty()) {
                    StarMateAppReally.showTipMsg(
                        StringBuilder()
                            .append("经纪人ID获取失败! No.")
                            .append(bro.empNo)
                            .toString()
                    )

                    finish()
                    return
                }

                // Missing optional fields are sent as empty strings so every value in the Dart map
                // is non-null.
                setRecordOwner(
                    bro.empId,
                    bro.empNo ?: "",
                    bro.empName ?: "",
                    bro.deptId ?: "",
                    bro.deptName ?: ""
                )
            }
        }
    }

    internal fun setRecordOwner(
        empId: String,
        empNo: String,
        empName: String,
        empDeptId: String,
        empDeptName: String
    ) {

        // Each call sends the full owner set plus the permission flag to the Dart side of this
        // engine; the completion callback is empty.
        FParams.FlutterParamsProvider(engineBindings.engine.dartExecutor)
            .pushArguments(
                mapOf(
                    "recordOwner" to empId,
                    "recordOwnerNo" to empNo,
                    "recordOwnerName" to empName,
                    "recordOwnerDept" to empDeptId,
                    "recordOwnerDeptName" to empDeptName,
                    "canSwitchRecordOwner" to hasQueryOtherCallRecordPermission,
                )
            ) {}
    }

    private companion object {
        /**
         * Request code shared by both picker launches and matched in onActivityResult.
         */
        @Deprecated("")
        const val REQUEST_BROKER: Int = 0x111

    }
}
