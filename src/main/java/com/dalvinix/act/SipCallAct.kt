/*
 * Runs one outgoing phone call, either over SIP inside this screen or through the system dialer
 * (the AX type), and reports the outcome back to the caller with an Activity result. onCreate
 * reads the extras, waits for the call-tip config and then calls call(), which either dials SIP at
 * once or posts to the server and lets handleCall choose the path from the returned
 * SipCallInfo.bindType. For SIP, startSipCall only registers listeners: mRegisterEvent places the
 * call once registration succeeds, and mCallStatusEvent uses mCallValid and mIsHangUpCall to
 * choose between the no-answer dialog and the follow-up flow. Every exit goes through finish(),
 * which also ends an active SIP call, and registration, call and unregistration times are kept in
 * shared preferences so a registration failure can show them.
 */
package com.dalvinix.act

import android.Manifest
import android.app.Activity
import android.app.open
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.KeyEvent
import android.view.View
import android.view.onClick
import android.widget.TextView
import androidx.core.content.edit
import com.ixbevan.SpannableUtil
import com.ixbevan.formatDate
import com.ixbevan.getView
import com.ixbevan.setImageResource
import com.ixbevan.setText
import com.ixbevan.setViewVisibility
import com.lorlania.api.DataProviderAPI
import com.lorlania.broker.activities.customer.detail_v135.CustomerAddFollowActivity
import com.lorlania.broker.activities.houseresource.HouseAddFollowActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.erp.gotone.CallTipConfig
import com.lorlania.erp.gotone.model.CallTipInfo
import com.lorlania.erp.gotone.model.showTip
import com.lorlania.erp.model.showTip
import com.lorlania.record.entity.CallFrom
import com.lorlania.record.entity.FXCallRecord
import com.lorlania.record.widget.ListenCallRecordAct
import com.lorlania.sip.SIPManager
import com.lorlania.sip.event.ICallStateEvent
import com.lorlania.sip.event.IRegisterEvent
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.utils.PreferencesUtils
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.AnyCommonResponse
import com.welbenor.model.CommonResponse
import com.welbenor.model.StringCommonResponse
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jaeger.library.StatusBarUtil
import com.dalvinix.cons.SipCallFrom
import com.dalvinix.model.SipCallInfo
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.PostRequest
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * Lets PermissionsDispatcher generate startAxCallWithPermissionCheck and the two-argument
 * onRequestPermissionsResult used below from the annotated methods.
 */
@RuntimePermissions
class SipCallAct : ListenCallRecordAct() {

    /**
     * The entry point that started the call; onCreate ends the screen when it is null, so later
     * code can use !! on it.
     */
    private var mCallFrom: SipCallFrom? = null
    private var mPhone: String? = null
    private var mTargetId: String? = null
    /**
     * True only when the Activity was started with the ACTION_ADD_FOLLOW action; a connected SIP
     * call then opens a follow-up screen.
     */
    private var mNeedAddFollow = false
    /**
     * Starts as UNKNOWN, so finish() and onDestroy only touch SIPManager once a SIP path has set
     * it.
     */
    private var mCallType: SipCallInfo.SipCallType = SipCallInfo.SipCallType.UNKNOWN
    private var mCallUUID: String? = ""
    private var mCallTipInfo: CallTipInfo? = null
    /**
     * Set only when the SIP call is confirmed; onDisconnected uses it to tell a call that
     * connected from one that never did.
     */
    private val mCallValid = AtomicBoolean(false)
    /**
     * Set when the user presses end during a SIP call, so a call that never connected closes
     * quietly instead of showing the no-answer dialog.
     */
    private val mIsHangUpCall = AtomicBoolean(false)

    private val mStatusTxt = getView<TextView>(R.id.txt_status)
    private val mSpeakerBtn = getView<FloatingActionButton>(R.id.btn_speaker)

    override fun setupStatusBar() {
        StatusBarUtil.setDarkMode(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPhone = intent.getStringExtra(EXTRA_PHONE)
        mTargetId = intent.getStringExtra(EXTRA_TARGET_ID)
        // A missing extra or one of another type gives null here through the safe cast, which the
        // check below turns into a cancelled result.
        mCallFrom = (intent.getSerializableExtra(EXTRA_CALL_FROM) as? SipCallFrom)
        mNeedAddFollow = ACTION_ADD_FOLLOW == intent.action
        if (mCallFrom == null) {
            callFail()
            return
        }
        // A call needs at least a phone number or a target id to look up the number; with neither
        // there is nothing to dial.
        if (mPhone.isNullOrEmpty() && mTargetId.isNullOrEmpty()) {
            callFail()
            return
        }
        setContentView(R.layout.act_sip_call)
        initListeners()
        // Dialing waits for the tip config response, and a null response still leads to call(),
        // just with no tip info.
        CallTipConfig.get().requestCallTip(this, object : CallTipConfig.ICallTipConfigListener {
            override fun callback(commonResponse: CommonResponse<CallTipInfo>?) {
                mCallTipInfo = commonResponse?.data
                call()
            }
        })
    }

    /**
     * Routes the call: with no phone the number must come from the server, DialHW always asks the
     * server even when a phone was given, and any other source with a phone goes straight to SIP.
     * For example, phone "123" from House dials SIP at once, while the same phone from DialHW
     * posts target_phone=123 first.
     */
    private fun call() {
        if (mPhone.isNullOrEmpty()) {
            requestSipCallInfo()
        } else {
            if (mCallFrom == SipCallFrom.DialHW) {
                requestSipCallInfo()
            } else {
                sipCall()
            }
        }
    }

    /**
     * Handles the server's answer; a null result, from a failed parse or an empty data field,
     * shows the missing-number dialog and then cancels.
     */
    private fun handleCall(sipCallInfo: SipCallInfo?) {
        if (sipCallInfo == null) {
            Utils.createAlertDialog(mAct, "未获取到号码") {
                callFail()
            }.open()
            return
        }
        val phone = sipCallInfo.phone
        mPhone = phone
        // The UUID is kept for the SIP callback request and is passed to the follow-up screens.
        mCallUUID = sipCallInfo.callUuid
        mCallType = sipCallInfo.bindType ?: SipCallInfo.SipCallType.UNKNOWN
        when (mCallType) {
            SipCallInfo.SipCallType.SIP -> {
                // A SIP call without a UUID is refused before any SIP work starts.
                if (mCallUUID.isNullOrEmpty()) {
                    Utils.createAlertDialog(mAct, "未获取到UUID") {
                        callFail()
                    }.open()
                    return
                }
                setViewVisibility(R.id.btn_end_call, View.VISIBLE)
                setViewVisibility(R.id.btn_speaker, View.VISIBLE)
                sipCall()
            }
            // QUERY_PHONE dials nothing: after the tip is confirmed the number goes back to the
            // caller under the same key as EXTRA_PHONE, with RESULT_OK.
            SipCallInfo.SipCallType.QUERY_PHONE -> {
                handleCallTip(sipCallInfo, phone) {
                    val rData = Intent()
                    rData.putExtra("extra_phone", it)
                    setResult(Activity.RESULT_OK, rData)
                    finish()
                }
            }
            SipCallInfo.SipCallType.AX -> {
                // For AX the source decides the path: House and the HW sources go to the system
                // dialer, while the two customer AX sources show the server tip first and then
                // dial through the call(it) helper; other sources do nothing.
                when (mCallFrom) {
                    SipCallFrom.House -> {
                        axCall()
                    }
                    SipCallFrom.CustomerAX -> {
                        handleCallTip(sipCallInfo, phone) {
                            call(it) {
                                finish()
                            }
                        }
                    }
                    SipCallFrom.PubCustomerAX -> {
                        handleCallTip(sipCallInfo, phone) {
                            call(it) {
                                finish()
                            }
                        }
                    }
                    SipCallFrom.CustomerHW, SipCallFrom.PubCustomerHW, SipCallFrom.DialHW -> {
                        axCall()
                    }
                    else -> {}
                }
            }
            SipCallInfo.SipCallType.UNKNOWN -> {
                Utils.createAlertDialog(mAct, "未知拨打方式") {
                    callFail()
                }.open()
            }
        }
    }

    /**
     * Shows the server tip with two outcomes chosen by needOrder: when it is not 1 the OK button
     * dials okBlock with the phone, and when it is 1 the OK button submits a phone work order for
     * mTargetId and the rule instead of dialing. Cancelling always ends with a cancelled result,
     * and with needOrder 1 a toast comes first.
     */
    private fun handleCallTip(
        sipCallInfo: SipCallInfo, phone: String?,
        okBlock: (String) -> Unit
    ) {
        val normalBtnText: String
        val cancelBlock: () -> Unit
        if (sipCallInfo.needOrder != 1) {
            normalBtnText = "确定"
            cancelBlock = {
                callFail()
            }
        } else {
            normalBtnText = "提交工单"
            cancelBlock = {
                toast_Short("操作取消")
                callFail()
            }
        }
        sipCallInfo.callTip.showTip(
            mAct, normalBtnText,
            cancelCallback = cancelBlock, okCallback = {
                if (sipCallInfo.needOrder != 1) { //确定
                    // The confirm path still checks the phone, since the server may return a tip
                    // with no number.
                    if (phone.isNullOrEmpty()) {
                        Utils.createAlertDialog(mAct, "未获取到号码") {
                            callFail()
                        }.open()
                    } else {
                        okBlock(phone)
                    }
                } else { //提交工单
                    // The work-order request is given callFail as its callback, so after the order
                    // is sent the screen closes with a cancelled result.
                    DataProviderAPI.requestPhoneOrder(
                        mAct,
                        mTargetId, sipCallInfo.ruleId, {
                            callFail()
                        })
                }
            })
    }

    /**
     * Posts call_from and either target_phone (DialHW) or target_id; when it is not DialHW, call()
     * only gets here with an empty phone, and onCreate then guarantees a target id.
     */
    private fun requestSipCallInfo() {
        val data = mutableMapOf<String, String>()
        data["call_from"] = mCallFrom!!.type.toString()
        if (mCallFrom == SipCallFrom.DialHW) {
            data["target_phone"] = mPhone!!
        } else {
            data["target_id"] = mTargetId!!
        }
        WelbeNor.post<StringCommonResponse>(API().queryPhoneByTargetId)
                .params(data)
                .execute(object : HttpLifecycleOwnerCallback<StringCommonResponse, PostRequest<StringCommonResponse>>(mAct) {
                    override fun success(response: Response<StringCommonResponse>) {
                        // An empty or missing data string is treated the same as no data and gives
                        // handleCall(null).
                        response.body()?.data?.takeIf { it.isNotEmpty() }?.let { jsonData ->
                            val sipCallInfo = Jackson.parse(jsonData, SipCallInfo::class.java)
                            handleCall(sipCallInfo)
                        } ?: handleCall(null)
                    }

                    override fun error(response: Response<StringCommonResponse>) {
                        super.error(response)
                        Utils.createAlertDialog(mAct, response.exception?.message) {
                            callFail()
                        }.open()
                    }
                }.disableErrorTip())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is swallowed, so the screen can only be left through the end button, a dialog or a
        // call event.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Shows the SIP tip from the config loaded in onCreate; the call only starts after the user
     * goes on from it.
     */
    private fun sipCall() {
        mCallTipInfo.showTip(mAct, SipCallInfo.SipCallType.SIP, {
            startSipCall()
        })
    }

    /**
     * Recording listening is stopped and the listeners are registered, but the number is dialed
     * later by mRegisterEvent when registration reports success.
     */
    private fun startSipCall() {
        stopRecordListen()
        val manager = SIPManager.get()
        mCallType = SipCallInfo.SipCallType.SIP
        manager.addEvents(mRegisterEvent, mCallStatusEvent)
        mStatusTxt.setText("拨号中...")

    }

    private fun axCall() {
        // The number is needed to build the tel: URI, so an empty one ends the flow before any
        // permission request.
        if (mPhone.isNullOrEmpty()) {
            Utils.createAlertDialog(mAct, "未获取到号码") {
                callFail()
            }.open()
            return
        }
        mCallTipInfo.showTip(mAct, SipCallInfo.SipCallType.AX, {
            startAxCallWithPermissionCheck()
        })
    }

    /**
     * Only runs once CALL_PHONE is granted; the follow-up screen and the ACTION_CALL intent are
     * posted to the UI thread after finish(), and NEW_TASK is added to the dial intent.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    fun startAxCall() {
        stopRecordListen()
        finish()
        runOnUiThread {
            openFollow()
            val intent = Intent("android.intent.action.CALL",
                    Uri.parse("tel:${mPhone}"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    fun deniedCallPhone() {
        // After the denial dialog, axCall runs again, which shows the tip and asks for the
        // permission once more.
        Utils.createAlertDialog(mAct, "请允许拨打电话权限") {
            axCall()
        }.open()
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    fun neverAskCallPhone() {
        Utils.createAlertDialog(mAct, "请允许拨打电话权限") {
            openLocationSetting()
            finish()
        }.open()
    }

    private fun initListeners() {
        // During SIP, ending only asks SIPManager to hang up and lets onDisconnected close the
        // screen; for other types the screen closes directly.
        findViewById<View>(R.id.btn_end_call).onClick {
            if (SipCallInfo.SipCallType.SIP == mCallType) {
                mIsHangUpCall.set(true)
                SIPManager.get().endCall()
            } else {
                finish()
            }
        }
        findViewById<View>(R.id.btn_speaker).onClick {
            if (SipCallInfo.SipCallType.SIP == mCallType) {
                val sm = SIPManager.get()
                // Flips the speaker state, then refreshMicStatus updates the button icon from
                // SIPManager's new state.
                sm.changeSpeakerStatus(!sm.getSpeakerStatus())
                refreshMicStatus()
            }
        }
    }

    private val mRegisterEvent = object : IRegisterEvent {
        override fun onChange(isRegistered: Boolean, isSelf: Boolean) {
            // Registration and a known number together start the dial; the registration time is
            // saved with commit=true, so it is written before the call goes out.
            if (isRegistered && !TextUtils.isEmpty(mPhone)) {
                val preferences = PreferencesUtils.getCommonPref()
                preferences.edit(commit = true) {
                    putLong(
                        com.dalvinix.act.SipCallAct.SP_SIP_LAST_REG_TIME,
                        System.currentTimeMillis()
                    )
                }
                val sipManager = SIPManager.get()
                sipManager.call(mPhone!!)
            } else {
                //注册失败
                if (!isSelf) {
                    val regTime = PreferencesUtils.getCommonPref().getLong(SP_SIP_LAST_REG_TIME, 0)
                    val regTimeStr = if (regTime > 0) formatDate(regTime) else "unknown"
                    val unRegTime =
                        PreferencesUtils.getCommonPref().getLong(SP_SIP_LAST_UNREG_TIME, 0)
                    val unRegTimeStr = if (unRegTime > 0) formatDate(unRegTime) else "unknown"
                    val callTime = PreferencesUtils.getCommonPref().getLong(SP_SIP_LAST_CALL_TIME, 0)
                    val callTimeStr = if (callTime > 0) formatDate(callTime) else "unknown"
                    val sipErrorInfo = SpannableUtil.span(
                        SpannableUtil.SpannableInfo(
                            "SIP 注册失败，请隔几分钟后再试！\n",
                            TextAppearanceSpan(
                                StarMateAppReally.getContext(),
                                R.style.txt_style_212325_30px
                            ),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        ),
                        SpannableUtil.SpannableInfo(
                            "R:$regTimeStr\nU:$unRegTimeStr\nC:$callTimeStr",
                            TextAppearanceSpan(
                                StarMateAppReally.getContext(),
                                R.style.txt_style_7c7c7c_18px
                            ),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    )
                    Utils.createAlertDialog(mAct, sipErrorInfo) {
                        finish()
                    }.open()
                }
            }
        }
    }
    /**
     * Only outgoing, confirmed and disconnected states do any work; incoming and early states are
     * ignored.
     */
    private val mCallStatusEvent = object : ICallStateEvent {
        override fun onOutCalling(accountID: String, callID: Int) {
            PreferencesUtils.getCommonPref().edit(commit = true) {
                putLong(
                    com.dalvinix.act.SipCallAct.SP_SIP_LAST_CALL_TIME,
                    System.currentTimeMillis()
                )
            }
        }

        override fun onInCalling(accountID: String, callID: Int) {
        }

        override fun onEarly(accountID: String, callID: Int) {
        }

        override fun onConfirmed(
            accountID: String,
            callID: Int,
            connectTimestamp: Long,
            isLocalHold: Boolean,
            isLocalMute: Boolean
        ) {
            //拨号成功
            mCallValid.set(true)
            mStatusTxt.setText("通话中...")
        }

        // A call that never reached confirmed triggers the server callback with the UUID and
        // closes, silently if the user hung up or through the no-answer dialog if not; a connected
        // call goes to checkNeedFollow instead.
        override fun onDisconnected(
            accountID: String,
            callID: Int,
            connectTimestamp: Long,
            isLocalHold: Boolean,
            isLocalMute: Boolean
        ) {
            if (!mCallValid.get()) {
                callbackSip()
                //拨号失败
                if (mIsHangUpCall.get()) {
                    finish()
                } else {
                    Utils.createAlertDialog(mAct, "未接通") {
                        finish()
                    }.open()
                }
            }else{
                checkNeedFollow()
            }
        }
    }

    /**
     * Tells the server about a call that never connected; with no UUID no request is sent.
     */
    private fun callbackSip(){
        if (mCallUUID.isNullOrEmpty())
            return
        WelbeNor.post<AnyCommonResponse>(API().sipGotoneCallback)
                .params(mapOf("call_uuid" to (mCallUUID ?: "")))
                .execute(object : HttpCommonCallback<AnyCommonResponse,PostRequest<AnyCommonResponse>>(){}.disableErrorTip())
    }

    /**
     * Returns RESULT_OK with the original intent, after opening the follow-up screen only when the
     * add-follow action was requested and the call connected.
     */
    private fun checkNeedFollow() {
        if (mNeedAddFollow && mCallValid.get()) {
            openFollow()
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Opens the follow-up form for the source, copying extras from the starting intent; House
     * passes the follow id as house_id and position (-1 when missing), CustomerHW passes mTargetId
     * as contact_id, and other sources open nothing.
     */
    private fun openFollow() {
        when (mCallFrom) {
            SipCallFrom.House -> {
                val intent = Intent(mCtx, HouseAddFollowActivity::class.java)
                intent.putExtra("house_id", getIntent().getStringExtra(EXTRA_FOLLOW_ID))
                intent.putExtra("call_uuid", mCallUUID)
                intent.putExtra("follow_status", getIntent().getStringExtra("follow_status"))
                intent.putExtra("c_phone", getIntent().getStringExtra("c_phone"))
                intent.putExtra("gender", getIntent().getStringExtra("gender"))
                intent.putExtra("customer_name", getIntent().getStringExtra("customer_name"))
                intent.putExtra("position", getIntent().getIntExtra("position", -1))
                startActivity(intent)
            }
            SipCallFrom.CustomerHW -> {
                val intent = Intent(mCtx, CustomerAddFollowActivity::class.java)
                intent.putExtra(ACTION_ADD_FOLLOW, true)
                intent.putExtra("contact_id", mTargetId)
                intent.putExtra("call_uuid",mCallUUID)
                intent.putExtra("isgorecordinglist",getIntent().getBooleanExtra("isgorecordinglist",false))
                startActivity(intent)
            }
            else -> {}
        }
    }

    /**
     * The speaker button icon only follows SIPManager's speaker state during SIP; for other types
     * it is left alone.
     */
    private fun refreshMicStatus() {
        if (SipCallInfo.SipCallType.SIP == mCallType) {
            val speakerStatus = SIPManager.get().getSpeakerStatus()
            if (speakerStatus) {
                mSpeakerBtn.setImageResource(R.mipmap.ic_mic_pressed)
            } else {
                mSpeakerBtn.setImageResource(R.mipmap.ic_mic_normal)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshMicStatus()
        // For AX the end button is shown on resume, which covers coming back from the system
        // dialer.
        if (SipCallInfo.SipCallType.AX == mCallType) {
            setViewVisibility(R.id.btn_end_call, View.VISIBLE)
        }
    }

    internal fun callFail() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Every exit path goes through here, so an active SIP call is always asked to end before the
     * screen closes.
     */
    override fun finish() {
        if (SipCallInfo.SipCallType.SIP == mCallType) {
            SIPManager.get().endCall()
        }
        super.finish()
    }

    override fun onCallEnd() {
        finish()
    }

    override fun onRecordSyncDone(success: Boolean) {
        finish()
    }

    /**
     * Fills the call record's source and extra info before it is created. For example, a House
     * call with target "42" stores House and "42", PubCustomerAX stores PublicCust and
     * {"contact_id":"42"}, and any other source stores UnKnown with an empty string.
     */
    override fun onPreCreateRecord(fxCallRecord: FXCallRecord) {
        val callFrom: CallFrom
        val otherInfo = when (mCallFrom) {
            SipCallFrom.House -> {
                callFrom = CallFrom.House
                mTargetId
            }
            SipCallFrom.CustomerAX -> {
                callFrom = CallFrom.Customer
                mTargetId
            }
            SipCallFrom.PubCustomerAX -> {
                callFrom = CallFrom.PublicCust
                JSONObject().apply {
                    put("contact_id", mTargetId)
                }.toString()
            }
            else -> {
                callFrom = CallFrom.UnKnown
                ""
            }
        }
        // mTargetId may be null for House and the customer AX source, so the record gets an empty
        // string in that case.
        fxCallRecord.otherInfo = otherInfo ?: ""
        fxCallRecord.callFrom = callFrom.type
    }

    /**
     * Only SIP sessions remove the SIPManager listeners and save the unregistration time shown
     * later in the registration-failure dialog.
     */
    override fun onDestroy() {
        if (SipCallInfo.SipCallType.SIP == mCallType) {
            SIPManager.get().removeEvents()
            PreferencesUtils.getCommonPref().edit(commit = true) {
                putLong(
                    com.dalvinix.act.SipCallAct.SP_SIP_LAST_UNREG_TIME,
                    System.currentTimeMillis()
                )
            }
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the PermissionsDispatcher helper, which calls startAxCall,
        // deniedCallPhone or neverAskCallPhone.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        /**
         * The three keys store epoch-millisecond times in the common preferences; 0 means the time
         * was never written.
         */
        const val SP_SIP_LAST_REG_TIME = "sp_sip_last_reg_time"
        const val SP_SIP_LAST_UNREG_TIME = "sp_sip_last_unreg_time"
        const val SP_SIP_LAST_CALL_TIME = "sp_sip_last_call_time"
        const val EXTRA_PHONE = "extra_phone"
        const val EXTRA_TARGET_ID = "extra_target_id"
        const val EXTRA_FOLLOW_ID = "extra_follow_id"
        const val EXTRA_CALL_FROM = "extra_call_from"
        const val ACTION_ADD_FOLLOW = "action_add_follow"
    }
}
