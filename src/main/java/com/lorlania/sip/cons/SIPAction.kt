/*
 * Mirrors the broadcast action strings from BroadcastEventSender.getAction as enum constants, so a
 * received action string can be turned back into a typed value with actionOf. UNKNOWN covers
 * anything that does not match.
 */
package com.lorlania.sip.cons

import android.text.TextUtils
import com.dascom.siplib.BroadcastHandler.BroadcastAction
import com.dascom.siplib.BroadcastHandler.BroadcastEventSender

enum class SIPAction (
        @JvmField val actionName: String
) {
    UNKNOWN("unknown"),
    REGISTRATION(
            BroadcastEventSender.getAction(BroadcastAction.REGISTRATION)
    ),
    INCOMING_CALL(
            BroadcastEventSender.getAction(BroadcastAction.INCOMING_CALL)
    ),
    CALL_STATE(
            BroadcastEventSender.getAction(BroadcastAction.CALL_STATE)
    ),
    OUTGOING_CALL(
            BroadcastEventSender.getAction(BroadcastAction.OUTGOING_CALL)
    ),
    STACK_STATUS(
            BroadcastEventSender.getAction(BroadcastAction.STACK_STATUS)
    ),
    CODEC_PRIORITIES(
            BroadcastEventSender.getAction(BroadcastAction.CODEC_PRIORITIES)
    ),
    CODEC_PRIORITIES_SET_STATUS(
            BroadcastEventSender.getAction(BroadcastAction.CODEC_PRIORITIES_SET_STATUS)
    ),
    ;

    companion object {
        @JvmStatic
        fun actionOf(actionName: String?): SIPAction {
            // Null and empty names both return UNKNOWN before any comparison is made.
            if (TextUtils.isEmpty(actionName)) {
                return UNKNOWN;
            }
            // Scans in declaration order and returns the first constant whose actionName equals
            // the input exactly, with case counting. If two constants shared a string, the earlier
            // one would win.
            SIPAction.values().forEach {
                if (it.actionName == actionName) {
                    return it;
                }
            }
            return UNKNOWN;
        }
    }
}
