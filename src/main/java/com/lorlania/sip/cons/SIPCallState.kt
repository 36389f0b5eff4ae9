/*
 * Pairs each pjsua2 invite-session state with a local constant, so that stateOf can translate a
 * state reported by the library into this enum.
 */
package com.lorlania.sip.cons

import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_inv_state.*

enum class SIPCallState(
        @JvmField val callState: pjsip_inv_state?
) {
    UNKNOWN(null),
    STATE_NULL(PJSIP_INV_STATE_NULL),
    STATE_CALLING(PJSIP_INV_STATE_CALLING),
    STATE_INCOMING(PJSIP_INV_STATE_INCOMING),
    STATE_EARLY(PJSIP_INV_STATE_EARLY),
    STATE_CONNECTING(PJSIP_INV_STATE_CONNECTING),
    STATE_CONFIRMED(PJSIP_INV_STATE_CONFIRMED),
    STATE_DISCONNECTED(PJSIP_INV_STATE_DISCONNECTED),
    ;

    companion object {
        @JvmStatic
        fun stateOf(callState: pjsip_inv_state): SIPCallState {
            // Constants are compared with equality against each stored state. UNKNOWN holds null
            // and never equals the non-null parameter, so it is reached only as the fallback.
            SIPCallState.values().forEach { state ->
                if (state.callState == callState) {
                    return state
                }
            }
            return UNKNOWN
        }
    }
}
