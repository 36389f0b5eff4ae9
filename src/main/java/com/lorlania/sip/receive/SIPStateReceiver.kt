/*
 * Turns the SIP library's broadcasts into typed callbacks. onReceive reads the account and call
 * IDs shared by every action, converts numeric registration and call-state codes into SIPRegState
 * or SIPCallState through the pjsip enums, then dispatches on the action string to one open hook.
 * The hooks only log unless a subclass overrides them. register and unregister share an atomic
 * flag, so repeated calls neither register the receiver twice nor unregister it when it is not
 * registered.
 */
package com.lorlania.sip.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.dascom.siplib.BroadcastHandler.BroadcastAction
import com.dascom.siplib.BroadcastHandler.BroadcastEventSender
import com.dascom.siplib.CodecPriority
import com.lorlania.sip.SIPManager
import com.lorlania.sip.cons.SIPAction
import com.lorlania.sip.cons.SIPCallState
import com.lorlania.sip.cons.SIPRegState
import com.yh.appbasic.logger.Logs
import java.util.concurrent.atomic.AtomicBoolean
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code

/**
 * Open so subclasses can override the hooks, while the dispatch in onReceive stays final.
 */
open class SIPStateReceiver : BroadcastReceiver()
{
    /**
     * True between a successful register and the next unregister; compareAndSet makes the check
     * and the flip one atomic step.
     */
    private val mIsRegistered = AtomicBoolean(false)

    final override fun onReceive(context: Context, intent: Intent?)
    {
        // A null intent is dropped before any extra is read.
        intent ?: return
        val action = intent.action
        // The code is read before branching on the action. It is -1 for any action other than
        // registration or call state, or when the extra is absent; a code with no pjsip constant
        // gives the UNKNOWN state.
        val code = getCallState(action, intent)
        // A missing account_id becomes an empty string and a missing call_id becomes -1, so hooks
        // always get non-null values here.
        val accountID = intent.getStringExtra("account_id").orEmpty()
        val callID = intent.getIntExtra("call_id", -1)
        Logs.logW("onReceive: $action $code $accountID $callID", SIPManager.get())
        when (action)
        {
            BroadcastEventSender.getAction(BroadcastAction.REGISTRATION) ->
            {
                // run passes the matched status-code constant to SIPRegState.stateOf; values()
                // builds a fresh array that is scanned linearly on each registration broadcast.
                onRegistration(accountID, pjsip_status_code.values().find { it.swigValue() == code }?.run(SIPRegState.Companion::stateOf) ?: SIPRegState.UNKNOWN)
            }
            BroadcastEventSender.getAction(BroadcastAction.INCOMING_CALL) ->
            {
                // remote_uri is passed through unchanged and may be null when the extra is absent.
                onIncomingCall(accountID, callID, intent.getStringExtra("remote_uri"))
            }
            BroadcastEventSender.getAction(BroadcastAction.OUTGOING_CALL) ->
            {
                onOutgoingCall(accountID, callID, intent.getStringExtra("number"))
            }
            BroadcastEventSender.getAction(BroadcastAction.CALL_STATE) ->
            {
                // When the extras are absent, connectTimestamp is -1 and hold and mute are false,
                // so -1 means no connect time was sent.
                onCallState(accountID, callID, pjsip_inv_state.values().find { it.swigValue() == code }?.run(SIPCallState.Companion::stateOf) ?: SIPCallState.UNKNOWN,
                    intent.getLongExtra("connectTimestamp", -1),
                    intent.getBooleanExtra("local_hold", false),
                    intent.getBooleanExtra("local_mute", false))
            }
            BroadcastEventSender.getAction(BroadcastAction.STACK_STATUS) ->
            {
                onStackStatus(intent.getBooleanExtra("stack_started", false))
            }
            BroadcastEventSender.getAction(BroadcastAction.CODEC_PRIORITIES) ->
            {
                // Returns null when the extra is absent; onReceivedCodecPriorities handles that
                // case.
                onReceivedCodecPriorities(intent.getParcelableArrayListExtra("codec_priorities_list"))
            }
            BroadcastEventSender.getAction(BroadcastAction.CODEC_PRIORITIES_SET_STATUS) ->
            {
                onCodecPrioritiesSetStatus(intent.getBooleanExtra("success", false))
            }
            else ->
            {}
        }
    }

    /**
     * Branches on SIPAction.actionOf rather than on the BroadcastEventSender strings that
     * onReceive uses, so a code is read only when both map the action to the same case.
     * Registration reads the "code" extra and call state reads "call_state".
     */
    private fun getCallState(action: String?, intent: Intent) = when (SIPAction.actionOf(action))
    {
        SIPAction.REGISTRATION ->
        {
            intent.getIntExtra("code", -1)
        }
        SIPAction.CALL_STATE ->
        {
            intent.getIntExtra("call_state", -1)
        }
        else ->
        {
            -1
        }
    }

    /**
     * A second call before unregister is a no-op, even with a different context, so unregister
     * must later get a context the receiver was actually registered on.
     */
    fun register(context: Context)
    {
        if (mIsRegistered.compareAndSet(false, true))
        {
            // Lists exactly the seven actions that onReceive dispatches; a new action needs an
            // entry here as well as a branch there.
            IntentFilter().also {
                it.addAction(BroadcastEventSender.getAction(BroadcastAction.REGISTRATION))
                it.addAction(BroadcastEventSender.getAction(BroadcastAction.INCOMING_CALL))
                it.addAction(BroadcastEventSender.getAction(BroadcastAction.CALL_STATE))
                it.addAction(BroadcastEventSender.getAction(BroadcastAction.OUTGOING_CALL))
                it.addAction(BroadcastEventSender.getAction(BroadcastAction.STACK_STATUS))
                it.addAction(BroadcastEventSender.getAction(BroadcastAction.CODEC_PRIORITIES))
                it.addAction(BroadcastEventSender.getAction(BroadcastAction.CODEC_PRIORITIES_SET_STATUS))
            }.run {
                // Not exported, so only broadcasts sent from inside this app reach the receiver. The
                // flag exists from API 33 (androidx.core 1.6, the newest that links here, has no
                // ContextCompat form of it).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this@SIPStateReceiver, this, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    context.registerReceiver(this@SIPStateReceiver, this)
                }
            }
        }
    }

    /**
     * The flag is cleared before unregisterReceiver runs, so the flag reads false even if that
     * call throws.
     */
    fun unregister(context: Context)
    {
        if (mIsRegistered.compareAndSet(true, false))
        {
            context.unregisterReceiver(this)
        }
    }

    /**
     * Default hook only logs; override it to react to registration changes.
     */
    open fun onRegistration(accountID: String, sipRegState: SIPRegState)
    {
        Logs.logW("onRegistration - account: $accountID, state: $sipRegState", SIPManager.get())
    }

    open fun onIncomingCall(accountID: String, callID: Int, remoteUri: String?)
    {
        Logs.logW("onIncomingCall - account: $accountID, callID: $callID, remoteUri: $remoteUri", SIPManager.get())
    }

    open fun onOutgoingCall(accountID: String, callID: Int, number: String?)
    {
        Logs.logW("onOutgoingCall - account: $accountID, callID: $callID, number: $number", SIPManager.get())
    }

    /**
     * Default hook only logs; sipCallState is UNKNOWN when the call_state code matched no
     * pjsip_inv_state constant.
     */
    open fun onCallState(accountID: String, callID: Int, sipCallState: SIPCallState, connectTimestamp: Long, isLocalHold: Boolean, isLocalMute: Boolean)
    {
        Logs.logW("onCallState - account: $accountID, callID: $callID, state: $sipCallState, connectTimestamp: $connectTimestamp, isLocalHold: $isLocalHold, isLocalMute: $isLocalMute", SIPManager.get())
    }

    open fun onStackStatus(started: Boolean)
    {
        Logs.logW("SIP service stack ${if (started) "started" else "stopped"}", SIPManager.get())
    }

    /**
     * Returns early on null, so nothing is logged when the broadcast carried no list.
     */
    open fun onReceivedCodecPriorities(codecPriorities: ArrayList<CodecPriority>?)
    {
        codecPriorities ?: return
        Logs.logW("Received codec priorities", SIPManager.get())
        codecPriorities.forEach { Logs.logW(it.toString(), SIPManager.get()) }
    }

    open fun onCodecPrioritiesSetStatus(success: Boolean)
    {
        Logs.logW("Codec priorities " + if (success) "successfully set" else "set error")
    }
}
