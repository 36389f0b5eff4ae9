/*
 * Handles JPush SDK callbacks and keeps no state between calls. Custom message text goes straight
 * to FunctionFactory.handleFromPush. Opened and arrived notifications are first copied into a new
 * Bundle under the SDK's extra key names and then passed to a fresh JPushHandler. Arrived
 * notifications are dropped unless LoginUtils reports a login, while opened ones are not checked
 * for login. The other callbacks only log or do nothing.
 */
package com.lorlania.starmate.v2.jpush

import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.lorlania.starmate.receiver.JPushHandler
import com.lorlania.starmate.util.LoginUtils
import com.lorlania.starmate.v2.function.FunctionFactory
import com.yh.appbasic.logger.Logs

/**
 * Receives JPush callbacks and forwards custom messages and notifications
 * to the app's handlers.
 */
class FSJPushMessageReceiver : JPushMessageReceiver() {

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        Logs.logD("onMessage: $customMessage")

        // Only the message text is passed on, not the context.
        if (context == null || customMessage == null) {
            return
        }

        val message = customMessage.message
        // Null or empty text ends the call, so handleFromPush only gets a non-empty string.
        if (message.isNullOrEmpty()) {
            return
        }

        FunctionFactory.handleFromPush(message)
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        Logs.logD("onNotifyMessageOpened: $message")

        if (context == null || message == null) {
            return
        }

        val bundle = Bundle()
        // The opened-notification bundle holds only the extras, with no notification id.
        bundle.putString("cn.jpush.android.EXTRA", message.notificationExtras)

        JPushHandler().handleNotifyMessageOpened(context, bundle)
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        Logs.logD("onNotifyMessageArrived: $message")

        // This handler checks login state instead of context, so a null context can still reach
        // handleNotifyMessageReceive.
        if (!LoginUtils.isLogin() || message == null) {
            return
        }

        val bundle = Bundle()
        bundle.putInt("cn.jpush.android.NOTIFICATION_ID", message.notificationId)
        bundle.putString("cn.jpush.android.EXTRA", message.notificationExtras)

        JPushHandler().handleNotifyMessageReceive(context, bundle)
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        // The registration id is only logged and is not stored or forwarded.
        Logs.logD("onRegister: $registrationId")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        Logs.logD("onCommandResult: $cmdMessage")
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        // This result is logged at warning level rather than debug.
        Logs.logW("onAliasOperatorResult: $jPushMessage")
    }

    /**
     * This override and the others below it have empty bodies, so these events are ignored.
     */
    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
    }

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
    }

    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
    }

    override fun onGeofenceRegion(
        context: Context?,
        geofence: String?,
        longitude: Double,
        latitude: Double
    ) {
    }

    override fun onGeofenceReceived(context: Context?, geofences: String?) {
    }

    override fun onNotifyMessageUnShow(context: Context?, message: NotificationMessage?) {
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
    }

    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
    }

}
