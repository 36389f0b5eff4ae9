/*
 * Posts a system notification for each incoming IM message while enabled. onConfig registers a
 * global message listener and, on Android 8.0 and above, creates the notification channel if it
 * does not exist yet. enable and disable flip a flag that the listener reads before calling
 * sendNotify. sendNotify parses the raw message and fills a NotificationCompat builder from the
 * channel, sound and vibration fields. It then lets the registered callback adjust the builder and
 * posts the result keyed by sender. The public fields must be set before onConfig, because the
 * channel is built from them at that point.
 */
package com.norvodor.imsdk.config.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.norvodor.imsdk.IMManager
import com.norvodor.imsdk.config.AbsConfig
import com.norvodor.imsdk.event.IMMessageListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser
import com.yh.appbasic.logger.Logs

class NotificationConfig : AbsConfig() {
    /**
     * Zero means unset, so sendNotify falls back to the injected notification icon.
     */
    @DrawableRes
    var smallIcon: Int = 0
    var channelId: String = "im_message"
    var channelName: String = "新消息通知"
    var channelDesc: String = "应用进入后台后用于提示接收到新消息的通知，关闭后无法收到新消息通知"
    /**
     * Android vibration timing: wait 0 ms, vibrate 80 ms, pause 80 ms, vibrate 80 ms.
     */
    var vibrationPattern = longArrayOf(0, 80, 80, 80)
    var sound = Settings.System.DEFAULT_NOTIFICATION_URI

    /**
     * Only one callback is kept; a later registerCallback replaces the earlier one.
     */
    private var onCreateNotification: ((TUIMessageBean, NotificationCompat.Builder) -> Unit)? =
        null

    private val notificationManager: NotificationManager by lazy {
        ContextCompat.getSystemService(
            context,
            NotificationManager::class.java
        )!!
    }

    /**
     * 未读消息通知
     */
    private var isEnable: Boolean = false

    private val messageListener = object : IMMessageListener() {
        override fun onNewMessages(msg: V2TIMMessage): Boolean {
            Logs.logW("onNewMessages: ${msg.msgID}", IMManager.get())
            // Messages that arrive while disabled are dropped, not queued for a later enable.
            if (isEnable) {
                sendNotify(msg)
            }
            return false
        }
    }


    fun registerCallback(onCreateNotification: (TUIMessageBean, NotificationCompat.Builder) -> Unit) {
        this.onCreateNotification = onCreateNotification
    }

    override fun onConfig() {
        IMManager.get().registerGlobalListener(messageListener)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An existing channel is left untouched, so changing the name, sound or vibration
            // after the first run has no effect on it.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                // Android8.0 及以后需要设置 Channel
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel =
                        NotificationChannel(
                            channelId,
                            channelName, NotificationManager.IMPORTANCE_HIGH
                        )
                    notificationChannel.description = channelDesc
                    notificationChannel.enableVibration(true)
                    notificationChannel.vibrationPattern = vibrationPattern
                    notificationChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT)
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            }
        }
    }


    /**
     * 激活通知开关
     */
    internal fun enable() {
        isEnable = true
    }

    /**
     * 关闭通知开关
     */
    internal fun disable() {
        isEnable = false
    }

    /**
     * 为收到的消息发送通知
     *
     * @param msg 消息实体
     */
    private fun sendNotify(msg: V2TIMMessage) {
        val bean = ChatMessageParser.parseMessage(msg)
        val builder =
            NotificationCompat.Builder(context, channelId)
                .setContentTitle(bean.userDisplayName)
                .setContentText(bean.extra)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSound(sound)
                .setVibrate(vibrationPattern)

        if (smallIcon == 0) {
            builder.setSmallIcon(IMManager.get().inject.notificationIcon) // 小图标
        } else {
            builder.setSmallIcon(smallIcon)
        }

        // 将消息和 Builder 回调到上层对象
        onCreateNotification?.invoke(bean, builder)

        // The callback ran after all defaults were set and before build, so its changes win. The
        // ID is the sender's hash code, so a newer message from the same sender replaces that
        // sender's earlier notification.
        notificationManager.notify(bean.sender.hashCode(), builder.build())
    }

    /**
     * 取消所有通知
     */
    fun cancelAll() {
        notificationManager.cancelAll()
    }

}
