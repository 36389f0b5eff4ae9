// Stands in for the SIP library (com.dascom.siplib): the commands to its SIP service. There is no SIP stack here: the
// service starts and stops, an account's registration fails with 408 (no SIP server answers), and a call is placed
// and at once reported disconnected; each reported as the real service does, by the BroadcastHandler broadcasts.
package com.dascom.siplib;

import android.content.Context;

import com.dascom.siplib.Model.SipAccount;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SipCommands {
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INV_STATE_DISCONNECTED = 6;
    private static final Map<String, SipAccount> ACCOUNTS = new HashMap<>();
    private static final AtomicInteger CALL_IDS = new AtomicInteger();
    private static boolean started;

    public static void setAccount(Context context, SipAccount account) {
        ACCOUNTS.put(account.getIdUri(), account);
        new BroadcastHandler.BroadcastEventSender(context).registrationState(account.getIdUri(), REQUEST_TIMEOUT);
    }

    public static void removeAccount(Context context, String accountID) {
        ACCOUNTS.remove(accountID);
    }

    public static void startService(Context context) {
        started = true;
        new BroadcastHandler.BroadcastEventSender(context).stackStatus(true);
    }

    public static void stopService(Context context) {
        if (!started) return;
        started = false;
        new BroadcastHandler.BroadcastEventSender(context).stackStatus(false);
    }

    public static void makeCall(Context context, String accountID, String numberToCall) {
        if (!ACCOUNTS.containsKey(accountID)) return;
        int callId = CALL_IDS.incrementAndGet();
        BroadcastHandler.BroadcastEventSender sender = new BroadcastHandler.BroadcastEventSender(context);
        sender.outgoingCall(accountID, callId, numberToCall);
        sender.callState(accountID, callId, INV_STATE_DISCONNECTED, -1);
    }

    public static void hangUpCall(Context context, String accountID, int callID) {
        new BroadcastHandler.BroadcastEventSender(context).callState(accountID, callID, INV_STATE_DISCONNECTED, -1);
    }
}
