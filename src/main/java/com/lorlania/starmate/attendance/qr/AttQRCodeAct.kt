/*
 * Shows an attendance QR code that is fetched for the device's current location and refreshed when
 * it expires. On create, a dialog asks for a reason (memo), and confirming it starts the chain:
 * the location permission is checked, a fix is taken, and the coordinates, memo and coordinate
 * type are posted to the server. A successful reply with a code id and a positive lifetime is
 * turned into a URL and drawn by TimingQRView, whose countdown callbacks update the notice texts.
 * When the countdown ends, the chain runs again as an automatic refresh, which resends the
 * previous code id; the refresh button starts a manual run that leaves it out.
 */
package com.lorlania.starmate.attendance.qr

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.close
import android.app.isInvalid
import android.app.open
import android.app.runWithLoadingAsync
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.PermissionChecker

import com.ixbevan.enableRefresh
import com.ixbevan.getLayoutParams
import com.ixbevan.getView
import com.ixbevan.hideKeyBoard
import com.ixbevan.requestFocus
import com.ixbevan.setEllipsize
import com.ixbevan.setFocusable
import com.ixbevan.setFocusableInTouchMode
import com.ixbevan.setMaxEms
import com.ixbevan.setOnClickListener
import com.ixbevan.setSelected
import com.ixbevan.setSingleLine
import com.ixbevan.setText
import com.ixbevan.setTimingListener
import com.ixbevan.setVisibility
import com.ixbevan.setupQRCode
import com.ixbevan.workingPostRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.network.volley.ProtocolError
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.qr.model.AttQRCodeInfo
import com.lorlania.starmate.v2.function.ActionFunction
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
 * PermissionsDispatcher generates startLocationWithPermissionCheck and the two-argument
 * onRequestPermissionsResult from the annotated methods below.
 */
@RuntimePermissions
class AttQRCodeAct : BaseActivity(), TimingQRView.ITimingListener {

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mTimingQr = getView<TimingQRView>(R.id.view_timing_qr)
    private val mControlQRCode = getView<Group>(R.id.control_qrcode)
    private val mAttQRCodeOwner = getView<TextView>(R.id.txt_att_qrcode_owner)
    private val mAttQRCodeDesc = getView<TextView>(R.id.txt_att_qrcode_desc)
    private val mNotice1Txt = getView<TextView>(R.id.txt_notice1)
    private val mNotice2Txt = getView<TextView>(R.id.txt_notice2)

    /**
     * Last parsed reply that had data; its code id is reused by automatic refreshes.
     */
    private var mAttQRCodeInfo: AttQRCodeInfo? = null

    /**
     * Reason entered in the memo dialog; it is only set after the dialog validates it and is sent
     * with every request.
     */
    private var mMemo: String = ""
    private var memoDialog: AlertDialog? = null
    /**
     * True for runs started by the memo dialog or the refresh button, false for runs started by
     * the timer ending; requestAttQRCode reads it to decide whether to resend the old code id.
     */
    private var mManualRefresh = false

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_check_qrcode)
        mTitleTxt.setText("考勤打卡")
        val metrics = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getMetrics(
            metrics
        )
        // Makes the QR view square at 53% of the screen width; for example, a 1080 px wide screen
        // gives 572 x 572 px.
        mTimingQr.getLayoutParams().apply {
            height = (metrics.widthPixels * 0.53).toInt()
            width = height
        }
        // Nothing is requested until the memo dialog is confirmed, so the first location and
        // network call comes from that dialog.
        showMemoDialog()

        initListeners()
    }

    @SuppressLint("InflateParams")
    private fun showMemoDialog() {
        val view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_edit, null)
        val edit = view.findViewById<EditText>(R.id.edit)
        edit.hint = "请输入打卡事由"
        memoDialog = AlertDialog.Builder(mAct)
            .setView(view)
            .setCancelable(true)
            .setOnDismissListener {
                edit.hideKeyBoard()
            }.create()
        // An outside touch does not dismiss the dialog, but back still cancels it, and the cancel
        // listener then closes the whole screen because no code can be fetched without a memo.
        memoDialog?.setCanceledOnTouchOutside(false)
        memoDialog?.setOnCancelListener {
            finish()
        }
        view.findViewById<View>(R.id.btn_close).setOnClickListener { finish() }
        view.findViewById<TextView>(R.id.txt_title).text = "打卡事由"
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            val mm = edit.text.toString() // 打卡事由
            // Accepts 1 to 26 characters; an empty or longer entry keeps the dialog open with a
            // toast.
            if (mm.isEmpty()) {
                toast_Short("请输入打卡事由")
            } else if (mm.length > 26) {
                toast_Short("最多可输入26个字")
            } else {
                mMemo = mm
                memoDialog?.dismiss()
                // The first fetch counts as manual, so no previous code id is sent.
                requestAttQrCode(true)
            }
        }
        memoDialog.open()
        memoDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initListeners() {
        findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // A refresh tap is manual, so the server is asked for a new code rather than the current
        // id.
        mTimingQr.setOnClickListener(object : TimingQRView.IClickListener {
            override fun onRefreshClick() {
                requestAttQrCode(true)
            }
        })

        // This activity receives onStart, onChanged and onEnd for the QR countdown.
        mTimingQr.setTimingListener(this)
    }

    /**
     * Records who started the run before locating, because the flag is read later in the
     * asynchronous network callback.
     */
    private fun requestAttQrCode(areFromRefresh: Boolean) {
        mManualRefresh = areFromRefresh
        // 1 定位 2 刷新数据
        startLocationWithPermissionCheck()
    }

    /**
     * Request code 11 is treated as a return from a settings screen, and the location attempt is
     * retried with a fresh permission check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // back from the settings screen: try locating again
        if (requestCode == 11) {
            startLocationWithPermissionCheck()
        }
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun startLocation() {
        // Shows a waiting dialog while the worker lambda locates; s passes a LocResp to the
        // success block and f passes an exception to the failure block.
        runWithLoadingAsync<LocResp>(this, { Utils.createWaitingDialog(mAct) }, { s, f ->
            if (PermissionChecker.checkSelfPermission(
                    mCtx,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PermissionChecker.PERMISSION_GRANTED
            ) {
                // The location manager reports through the listener, which forwards the fix or its
                // description to s or f.
                val req = LocReq(listener = object : ILocListener {
                    override fun onLocationSuccess(locResp: LocResp) {
                        s(locResp)
                    }

                    override fun onLocationFail(locResp: LocResp) {
                        f(Exception(locResp.desc))
                    }
                })
                LocMgr.get().requestLocation(req)
            } else {
                // Rechecks the permission inside the worker, and fails with a prompt message if it
                // is not granted.
                f(Exception("请打开定位权限"))
            }
        }, {
            // Longitude goes first, matching requestAttQRCode's parameter order, and the
            // coordinate type from the request's config is passed along with it.
            requestAttQRCode(
                it.longitude.toString(), it.latitude.toString(), it.locReq.locConfig.coorType
            )
        }, {
            // Skips any UI work if the activity is already invalid; otherwise it re-enables
            // refresh so the user can retry.
            if (mAct.isInvalid()) return@runWithLoadingAsync
            mTimingQr.enableRefresh(true)
            val msg = it?.message ?: "定位失败"
            // When networkConnectType returns 0, only the error message is shown; otherwise a
            // dialog offers the location settings or closes the screen.
            if (Utils.networkConnectType() == 0) {
                Utils.createAlertDialog(mAct, msg).open()
            } else {
                Utils.createDialog(mAct,
                    "请打开定位服务，如已打开请检查高精度定位是否开启",
                    object : Mycallback {
                        override fun exePositivemethod(dialog: Dialog) {
                            dialog.dismiss()
                            openLocationSetting()
                        }

                        override fun exeNegativemethod(dialog: Dialog) {
                            dialog.dismiss()
                            finish()
                        }
                    }).open()
            }
        })

    }

    /**
     * Called after the user declines the permission prompt; the screen stays open and refresh
     * stays usable.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    fun requestLocationFailed() {
        Utils.createAlertDialog(mAct, "请打开定位权限").open()
    }

    /**
     * With the permission permanently denied, offers the app's permission page or closes the
     * screen.
     */
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    fun onRequestLocationNeverAskAgain() {
        Utils.createDialog(mAct, "请打开定位权限", object : Mycallback {
            override fun exePositivemethod(dialog: Dialog) {
                dialog.dismiss()
                openAppPermission()
            }

            override fun exeNegativemethod(dialog: Dialog) {
                dialog.dismiss()
                finish()
            }
        }).open()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated dispatcher, which calls startLocation,
        // requestLocationFailed or onRequestLocationNeverAskAgain.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Posts the location and memo, then displays the returned code or re-enables refresh if no
     * code was returned.
     */
    private fun requestAttQRCode(lan: String, lat: String, coorType: LocConfig.CoorType) {
        if (mAct.isInvalid()) return
        val params = HashMap<String, String>()
        params["qrcode_lng"] = lan
        params["qrcode_lat"] = lat
        params["qrcode_memo"] = mMemo
        params["coor_type"] = coorType.coorName
        // Resends the previous code id only on automatic refreshes when one exists; for example,
        // after onEnd the flag is false and the stored id is sent, while after a refresh tap it is
        // omitted.
        if (!mManualRefresh && mAttQRCodeInfo != null && !mAttQRCodeInfo?.data?.qrCodeId.isNullOrEmpty()) {
            params["qrcodeid"] = mAttQRCodeInfo?.data?.qrCodeId ?: ""
        }
        workingPostRequest(true, API().getAttQRCord, params, HandleErrorCallback { js, e ->
            if (mAct.isInvalid()) return@HandleErrorCallback
            if (e != null) {
                // Only protocol errors carry a message to show; other errors just re-enable
                // refresh.
                if (e is ProtocolError) {
                    mNotice1Txt.setText(e.msg)
                }
                mTimingQr.enableRefresh(true)
                return@HandleErrorCallback
            }
            val ret = Jackson.parse(js, AttQRCodeInfo::class.java)
            if (ret != null) {
                val data = ret.data
                // A reply without data leaves the previous mAttQRCodeInfo unchanged, so a later
                // automatic refresh still sends the old id.
                if (data == null) {
                    mTimingQr.enableRefresh(true)
                    return@HandleErrorCallback
                }

                mControlQRCode.setVisibility(View.VISIBLE)
                mAttQRCodeDesc.setText(mMemo)
                mAttQRCodeDesc.setMaxEms(Int.MAX_VALUE)
                mAttQRCodeDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                mAttQRCodeDesc.setSingleLine(true)
                // TextView only scrolls a marquee while it is selected, single-line and focusable,
                // which is why both labels set these properties.
                mAttQRCodeDesc.setSelected(true)
                mAttQRCodeDesc.setFocusable(true)
                mAttQRCodeDesc.setFocusableInTouchMode(true)
                mAttQRCodeDesc.requestFocus()

                mAttQRCodeInfo = ret

                mAttQRCodeOwner.setText(data.memo)
                mAttQRCodeOwner.setMaxEms(Int.MAX_VALUE)
                mAttQRCodeOwner.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                mAttQRCodeOwner.setSingleLine(true)
                mAttQRCodeOwner.setSelected(true)
                mAttQRCodeOwner.setFocusable(true)
                mAttQRCodeOwner.setFocusableInTouchMode(true)
                mAttQRCodeOwner.requestFocus()

                val qrCodeId: String = data.qrCodeId ?: ""
                val validTime: Int = data.validTime ?: 0
                // Draws the code only when there is an id and a positive lifetime; a missing
                // validTime becomes 0 and nothing is drawn.
                if (!TextUtils.isEmpty(qrCodeId) && validTime > 0) {
                    val url =
                        ActionFunction.Attendance.makeUrl(hashMapOf("qrcodeid" to qrCodeId))
                    if (!url.isNullOrEmpty()) {
                        mTimingQr.setupQRCode(url, validTime)
                    } else {
                        toast_Short("二维码生成失败")
                    }
                }
            }
        }, true)
    }

    /**
     * The countdown start shows the remaining seconds and replaces any earlier error or expiry
     * notice.
     */
    override fun onStart(time: Int) {
        mNotice2Txt.setText("${time}秒")
        mNotice1Txt.setText("二维码过期倒计时")
    }

    override fun onChanged(time: Int) {
        mNotice2Txt.setText("${time}秒")
    }

    /**
     * On expiry the seconds text is cleared, an expiry notice is shown, and an automatic refresh
     * starts.
     */
    override fun onEnd() {
        mNotice2Txt.setText("")
        mNotice1Txt.setText("二维码已过期，请点击刷新")
        requestAttQrCode(false)
    }

    /**
     * Detaches the countdown listener and closes the memo dialog before the activity is destroyed,
     * so neither calls back into a dead activity.
     */
    override fun onDestroy() {
        mTimingQr.value.setTimingListener(null)
        memoDialog.close()
        super.onDestroy()
    }
}
