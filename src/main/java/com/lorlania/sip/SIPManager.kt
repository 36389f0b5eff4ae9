/*
 * Wraps the SIP library's commands in one process-wide manager that registers an account, places
 * and ends calls, and switches speaker audio. init must run first: it keeps the config that
 * addEvents reads and sets the account ID used by call, endCall and removeEvents. addEvents
 * registers the state receiver, stores listeners and starts registration only when none is pending
 * or done. removeEvents tears all of this down. The receiver's callbacks update the atomic flags
 * and the last call ID, then pass each event to the stored listeners that implement the matching
 * interface.
 */
package com.lorlania.sip

import android.media.AudioManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.dascom.siplib.SipCommands
import com.lorlania.sip.cons.SIPCallState
import com.lorlania.sip.cons.SIPRegState
import com.lorlania.sip.event.IBaseEvent
import com.lorlania.sip.event.ICallStateEvent
import com.lorlania.sip.event.IRegisterEvent
import com.lorlania.sip.receive.SIPStateReceiver
import com.lorlania.sip.screen.SIPScreenHolder
import com.norrivan.SIPInjectHelper
import com.yh.appbasic.logger.ILogger
import com.yh.appbasic.logger.LogOwner
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 封装 SIP 操作
 */
class SIPManager : SIPInjectHelper(), ILogger {

    /**
     * Holds the last enable value given to changeSpeakerStatus: true means speaker on and
     * microphone unmuted.
     */
    private var mSpeakerMuted = false
    /**
     * Empty until init runs; it is the account ID passed to makeCall, hangUpCall and
     * removeAccount.
     */
    private var mSipAccountID = ""
    /**
     * True from the EARLY, CONNECTING, CALLING, INCOMING or CONFIRMED states until DISCONNECTED,
     * NULL or UNKNOWN. It gates call, endCall and the DISCONNECTED notification.
     */
    private val mCallActive = AtomicBoolean(false)

    // 只记录有效（大于 0）的通话 ID
    private var mLastCallID = -1
        set(value) {
            // For example, a callback with callID 0 leaves the earlier ID in place for endCall to
            // hang up.
            if (value > 0) field = value
        }
    /**
     * Set when addEvents starts registration, and cleared by the next registration callback or by
     * removeEvents.
     */
    private val mIsRegistering = AtomicBoolean(false)
    private val mRegisterStatus = AtomicBoolean(false)

    private val mEvents = arrayListOf<IBaseEvent>()

    private val mSIPReceive = object : SIPStateReceiver() {
        override fun onRegistration(accountID: String, sipRegState: SIPRegState) {
            super.onRegistration(accountID, sipRegState)
            notifyRegisterStateChange(SIPRegState.OK == sipRegState)
        }

        private fun notifyRegisterStateChange(isRegistered: Boolean) {
            // The first callback after a registration attempt always notifies, even when the state
            // is unchanged; after that, only a change notifies. For example, a second OK while
            // already registered is dropped.
            if (mIsRegistering.get() || (mRegisterStatus.get() != isRegistered)) {
                mIsRegistering.set(false)
                mRegisterStatus.set(isRegistered)

                if (TextUtils.equals("release", "dev")) showTipMsg("SIP注册状态: $mSipAccountID -> $isRegistered")

                mEvents.filterIsInstance<IRegisterEvent>().forEach {
                    // The false argument marks a live change, unlike the true passed from
                    // addEvents when replaying the current status.
                    it.onChange(mRegisterStatus.get(), false)
                }
            }
        }

        override fun onCallState(
            accountID: String,
            callID: Int,
            sipCallState: SIPCallState,
            connectTimestamp: Long,
            isLocalHold: Boolean,
            isLocalMute: Boolean
        ) {
            super.onCallState(accountID, callID, sipCallState, connectTimestamp, isLocalHold, isLocalMute)

            // Stored before the state switch, so endCall hangs up the call reported most recently.
            mLastCallID = callID

            @Suppress("RemoveRedundantQualifierName") when (sipCallState) {
                SIPCallState.STATE_DISCONNECTED -> {
                    // Only the first DISCONNECTED after an active state unhooks the screen and
                    // notifies; repeats, or a disconnect after NULL or UNKNOWN, are ignored.
                    if (mCallActive.get()) {
                        mCallActive.set(false)
                        SIPScreenHolder.get().unhook()
                        mEvents.filterIsInstance<ICallStateEvent>().forEach {
                            it.onDisconnected(accountID, callID, connectTimestamp, isLocalHold, isLocalMute)
                        }
                    }
                }

                SIPCallState.STATE_EARLY -> {
                    mCallActive.set(true)
                    mEvents.filterIsInstance<ICallStateEvent>().forEach {
                        it.onEarly(accountID, callID)
                    }
                }

                // While CONNECTING, the call counts as active, so endCall and a following
                // DISCONNECTED take effect.
                SIPCallState.STATE_CONNECTING -> {
                    mCallActive.set(true)
                }

                // Clears the flag without notifying, so a later DISCONNECTED produces no
                // onDisconnected.
                SIPCallState.UNKNOWN,
                SIPCallState.STATE_NULL -> {
                    mCallActive.set(false)
                }

                SIPCallState.STATE_CALLING -> {
                    mCallActive.set(true)
                    mEvents.filterIsInstance<ICallStateEvent>().forEach {
                        it.onOutCalling(accountID, callID)
                    }
                }
                SIPCallState.STATE_INCOMING -> {
                    mCallActive.set(true)
                    mEvents.filterIsInstance<ICallStateEvent>().forEach {
                        it.onInCalling(accountID, callID)
                    }
                }
                SIPCallState.STATE_CONFIRMED -> {
                    mCallActive.set(true)
                    // Pairs with the unhook in the DISCONNECTED branch.
                    SIPScreenHolder.get().hook()
                    mEvents.filterIsInstance<ICallStateEvent>().forEach {
                        it.onConfirmed(accountID, callID, connectTimestamp, isLocalHold, isLocalMute)
                    }
                }
            }
        }
    }

    companion object {
        private val mInstances: SIPManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SIPManager()
        }

        @Suppress("RemoveRedundantQualifierName")
        @JvmStatic
        @Synchronized
        fun get(): SIPManager {
            return mInstances
        }
    }

    override fun init(sipConfigInfo: SIPConfigInfo) {
        super.init(sipConfigInfo)
        Logs.logW("init", SIPManager.get())
        // The account's idUri becomes the ID for later makeCall, hangUpCall and removeAccount
        // calls.
        mSipAccountID = sipConfigInfo.convert2Account().idUri
    }

    fun addEvents(vararg iEvents: IBaseEvent) {
        Logs.logW("addEvents: ${mRegisterStatus.get()}", SIPManager.get())
        // Runs on each addEvents call, before the listeners are stored.
        mSIPReceive.register(AppBasicShare.getContext())

        mEvents.addAll(iEvents)

        // Only the newly added register listeners get the current status at once; true marks it as
        // a replayed value rather than a change.
        iEvents.filterIsInstance<IRegisterEvent>().forEach {
            it.onChange(mRegisterStatus.get(), true)
        }

        // Skips starting the service while registration is pending or done, so repeated addEvents
        // calls only add listeners.
        if (!mIsRegistering.get() && !mRegisterStatus.get()) {
            // Null when no config is held; then the new register listeners hear false and the
            // registering flag stays unset, so a later addEvents tries again.
            val account = mSipConfigInfo?.convert2Account()

            if (account == null) {
                Logs.logE("addEvents SIPConfig is null!", null, SIPManager.get())
                showTipMsg("SIP 配置信息缺失")
                iEvents.filterIsInstance<IRegisterEvent>().forEach {
                    it.onChange(false, false)
                }
                return
            }

            // Set before the commands so that the first registration callback is reported, even if
            // it matches the current false status.
            mIsRegistering.set(true)
            try {
                SipCommands.setAccount(AppBasicShare.getContext(), account)
                SipCommands.startService(AppBasicShare.getContext())
            } catch (e: Exception) {
            }
        }
    }

    fun removeEvents(vararg iEvents: IBaseEvent) {
        // With no arguments, every listener is dropped. Either way, the receiver, the account and
        // the service are torn down even if other listeners remain.
        if (iEvents.isEmpty()) mEvents.clear()
        else mEvents.removeAll(iEvents)
        mSIPReceive.unregister(AppBasicShare.getContext())

        // Hangs up any active call before the account is removed and the service stopped.
        if (mCallActive.get()) endCall()

        try {
            SipCommands.removeAccount(AppBasicShare.getContext(), mSipAccountID)
            SipCommands.stopService(AppBasicShare.getContext())
        } catch (e: Exception) {
        }

        // Reset here rather than by a callback, because the receiver was unregistered above.
        mIsRegistering.set(false)
        mRegisterStatus.set(false)
    }

    fun call(number: String) {
        // Only logs and shows a tip; the call below is still attempted when the account is not
        // registered.
        if (!mRegisterStatus.get()) {
            Logs.logE("call: SIP not registered!", null, SIPManager.get())
            showTipMsg("SIP 未注册")
        }

        if (!mCallActive.get()) {
            // Each call starts with the speaker off, and changeSpeakerStatus(false) also mutes the
            // microphone.
            changeSpeakerStatus(false)
            try {
                SipCommands.makeCall(
                    AppBasicShare.getContext(),
                    mSipAccountID,
                    mSipConfigInfo?.callPrefix?.let { it + number }
                )
            } catch (e: Exception) {
            }
        }
    }

    fun endCall() {
        // Uses mLastCallID, which stays -1 until a callback reports a positive call ID.
        if (mCallActive.get()) {
            try {
                SipCommands.hangUpCall(AppBasicShare.getContext(), mSipAccountID, mLastCallID)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns the last enable flag, where true means speaker on.
     */
    fun getSpeakerStatus() = mSpeakerMuted

    fun changeSpeakerStatus(enable: Boolean) {
        val audioManager = ContextCompat.getSystemService(AppBasicShare.getContext(), AudioManager::class.java)
        if (audioManager == null) {
            showTipMsg("音频控制器获取失败")
        } else {
            // The current mode is saved and restored afterwards, so speaker and microphone are set
            // in communication mode without leaving the mode changed.
            val mode = audioManager.mode
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isSpeakerphoneOn = enable
            audioManager.isMicrophoneMute = !enable
            mSpeakerMuted = enable
            audioManager.mode = mode
        }
    }

    override fun onCreateLogOwner(logOwner: LogOwner) {
    }
}
