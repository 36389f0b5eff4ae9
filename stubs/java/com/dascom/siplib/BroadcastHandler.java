// Stands in for the SIP library (com.dascom.siplib): the broadcasts in which the SIP service reports its state.
package com.dascom.siplib;

import android.content.Context;
import android.content.Intent;

public class BroadcastHandler {

    public enum BroadcastAction {
        REGISTRATION, INCOMING_CALL, CALL_STATE, OUTGOING_CALL, STACK_STATUS, CODEC_PRIORITIES, CODEC_PRIORITIES_SET_STATUS
    }

    /** Sends the service's state broadcasts inside the app. */
    public static class BroadcastEventSender {
        private final Context context;

        public BroadcastEventSender(Context context) {
            this.context = context;
        }

        public static String getAction(BroadcastAction action) {
            return BroadcastEventSender.class.getCanonicalName() + "." + action;
        }

        private Intent intent(BroadcastAction action) {
            return new Intent(getAction(action)).setPackage(context.getPackageName());
        }

        public void stackStatus(boolean started) {
            context.sendBroadcast(intent(BroadcastAction.STACK_STATUS).putExtra("stack_started", started));
        }

        public void registrationState(String accountId, int registrationStateCode) {
            context.sendBroadcast(intent(BroadcastAction.REGISTRATION)
                    .putExtra("account_id", accountId).putExtra("code", registrationStateCode));
        }

        public void outgoingCall(String accountId, int callId, String number) {
            context.sendBroadcast(intent(BroadcastAction.OUTGOING_CALL)
                    .putExtra("account_id", accountId).putExtra("call_id", callId).putExtra("number", number));
        }

        /**
         * local_hold and local_mute are always sent as false here, while the library sends the
         * call's actual hold and mute state.
         */
        public void callState(String accountId, int callId, int callStateCode, long connectTimestamp) {
            context.sendBroadcast(intent(BroadcastAction.CALL_STATE)
                    .putExtra("account_id", accountId).putExtra("call_id", callId)
                    .putExtra("call_state", callStateCode).putExtra("connectTimestamp", connectTimestamp)
                    .putExtra("local_hold", false).putExtra("local_mute", false));
        }
    }
}
