/*
 * Handles a scanned attendance QR code by checking that a code id is present, then getting a fine
 * location behind a waiting dialog and posting the id, coordinates, current time and coordinate
 * type to the attendance endpoint. The nested activity runs the flow: doAction asks for permission
 * through PermissionsDispatcher, startLocation fetches the location, and attendanceByQRCode sends
 * the request. A successful response opens AttResultAct with its data. Permission, location and
 * request failures show dialogs, and most of these end the action. Returning with request code 11
 * and RESULT_OK restarts the whole flow.
 */
package com.lorlania.starmate.v2.function.impl

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.open
import android.app.runWithLoadingAsync
import android.content.Intent
import androidx.core.content.PermissionChecker
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.API
import com.lorlania.starmate.attendance.model.AttResultInfo
import com.lorlania.starmate.attendance.result.AttResultAct
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.CommonResponse
import com.kotlin.timeCurSecond
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.PostRequest
import com.yh.location.LocMgr
import com.yh.location.entity.LocConfig
import com.yh.location.entity.LocReq
import com.yh.location.entity.LocResp
import com.yh.location.event.ILocListener
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * 打卡
 */
class AttendanceAction : AbsHttpsAction() {

    override val inValidTip = "无效的考勤二维码"
    /**
     * The same key name is also sent as the code id parameter in attendanceByQRCode.
     */
    override val requireKey = KEY_ID
    override val actionAct = Act::class

    /**
     * PermissionsDispatcher drives the annotated methods below, so this activity must forward
     * permission results to it, as onRequestPermissionsResult does.
     */
    @RuntimePermissions
    class Act: IAction.ActionAct<AttendanceAction>() {


        @NeedsPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
        fun startLocation(){
            // Four lambdas are passed: a factory for the waiting dialog, work that reports through
            // success or failure, then a handler for each outcome.
            runWithLoadingAsync(this@Act, { Utils.createWaitingDialog(this) },{
                success, failure ->

                // 没有定位权限时直接回调失败
                if (PermissionChecker.checkSelfPermission(act, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {

                    // The listener turns the location library's callbacks into the success/failure
                    // pair, and a failure carries locResp.desc as its message.
                    LocMgr.get().requestLocation(LocReq(listener = object : ILocListener {
                        override fun onLocationSuccess(locResp: LocResp) {
                            success(locResp)
                        }

                        override fun onLocationFail(locResp: LocResp) {
                            failure(Exception(locResp.desc))
                        }
                    }))
                } else {
                    // Runs when the permission is not granted at the moment the work starts, which
                    // sends control to the failure handler below.
                    failure(Exception("请打开定位权限"))
                }
            },{
                // The coordinates go out as strings, together with the coordinate type configured
                // on the request that produced this location.
                loc->
                attendanceByQRCode(loc.longitude.toString(),loc.latitude.toString(),loc.locReq.locConfig.coorType)
            },{
               e->

                val msg = e?.message?:"定位失败"

                // When networkConnectType returns 0, only a plain alert is shown and it ends the
                // action. Otherwise the dialog also offers to open location settings.
                if (Utils.networkConnectType() == 0){
                    Utils.createAlertDialog(act, msg){
                        endAction()
                    }.open()
                }else{
                    Utils.createDialog(act,msg + "\n请打开定位服务，如已打开请检查高精度定位是否开启",object :
                            Mycallback {
                        override fun exePositivemethod(dialog: Dialog) {
                            dialog.dismiss()
                            // endAction runs right after the settings screen is launched, so this
                            // action does not resume when the user comes back.
                            openLocationSetting()
                            endAction()
                        }
                        override fun exeNegativemethod(dialog: Dialog) {
                            dialog.dismiss()
                            endAction()
                        }
                    }).open()
                }


            }
            )


        }

        /**
         * For a one-time denial only an alert is shown, and endAction is not called here.
         */
        @OnPermissionDenied(android.Manifest.permission.ACCESS_FINE_LOCATION)
        fun requestLocationFailed(){
            Utils.createAlertDialog(mAct,"请打开定位权限").open()
        }


        /**
         * For a permanent denial the dialog offers the app permission screen, and both buttons end
         * the action.
         */
        @OnNeverAskAgain(android.Manifest.permission.ACCESS_FINE_LOCATION)
        fun onRequestLocationNeverAskAgain(){
            Utils.createDialog(mAct, "请打开定位权限", object : Mycallback {
                override fun exePositivemethod(dialog: Dialog) {
                    dialog.dismiss()
                    openAppPermission()
                    endAction()
                }

                override fun exeNegativemethod(dialog: Dialog) {
                    dialog.dismiss()
                    endAction()
                }
            }).open()
        }

        /**
         * Going through the check wrapper instead of calling startLocation lets the permission be
         * requested first when it is missing.
         */
        override fun doAction() {
            startLocationWithPermissionCheck()
        }





        /**
         * 扫码打卡
         */
        private fun  attendanceByQRCode(lng : String,lat : String,coorType : LocConfig.CoorType){

            // atten_at is timeCurSecond as text, and coor_type uses the coordinate type's
            // coorName.
            val params = HttpParams().apply {
                put(KEY_ID,action.attendanceQrCodeId)
                put("atten_lat",lat)
                put("atten_lng",lng)
                put("atten_at",timeCurSecond.toString())
                put("coor_type",coorType.coorName)

            }

            // On success the body's data is passed as "extra_data" to AttResultAct and the action
            // ends. On error the enabled error dialog's lambda also ends it.
            WelbeNor.post<CommonResponse<AttResultInfo.Data>>(API().scanAttQRCode)
                .params(params)
                .execute(object :
                    HttpLifecycleOwnerCallback<CommonResponse<AttResultInfo.Data>,
                            PostRequest<CommonResponse<AttResultInfo.Data>>>(act) {
                    override fun success(response: Response<CommonResponse<AttResultInfo.Data>>) {
                        super.success(response)
                        val bean = response.body()

                        val intent = Intent(act, AttResultAct::class.java)
                        intent.putExtra("extra_data", bean.data)
                        startActivity(intent)
                        endAction()



                    }

                }.enableErrorDialog {
                    endAction()
                })
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)

            // Only request code 11 with RESULT_OK restarts the location flow, and every other
            // result is ignored.
            if (Activity.RESULT_OK == resultCode && requestCode == 11){
                startLocationWithPermissionCheck()
            }
        }
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // Forwards to PermissionsDispatcher's two-argument overload. Without this call,
            // neither startLocation nor the denied or never-ask handlers would run after the
            // system prompt.
            onRequestPermissionsResult(requestCode, grantResults)
        }

    }

    override fun isInValid(): Boolean {
        // The action is invalid when the required parameter is null or empty, and inValidTip is
        // the message for that case.
        return attendanceQrCodeId.isNullOrEmpty()
    }


    private val attendanceQrCodeId: String? get() = actionFunction.requireParameter

    companion object{
        const val KEY_ID = "qrcodeid"
    }
}
