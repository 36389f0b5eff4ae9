package com.lorlania.starmate.im.preference

import android.content.Context
import android.content.SharedPreferences
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.utils.DevLogUtils
import com.kotlin.ExtTime
import com.tencent.imsdk.v2.ExtV2TimMessage
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuicore.TUILogin
import com.yh.appbasic.logger.logW
import kotlin.jvm.JvmStatic

/**
 * Stores per-user IM timestamps: the custom tag time and the first received message time of the day.
 */
class IMPreferenceMgr {
    companion object {
        private const val SP_PREFIX = "im_user_"
        private const val SP_KEY_TAG = "tag_"
        private const val SP_KEY_RECEIVE = "receive_"


        private const val TAG = "IMPreferenceMgr"
        private val mInstance: IMPreferenceMgr by lazy { IMPreferenceMgr() }

        @JvmStatic
        fun get(): IMPreferenceMgr {
            return mInstance
        }
    }

    private val mPreference: SharedPreferences
        // The file name includes the user logged in at the time of each access, so a later
        // login switch uses the new user's file.
        get() = StarMateAppReally.app.getSharedPreferences(SP_PREFIX + TUILogin.getLoginUser(), Context.MODE_PRIVATE)

    @Synchronized
    fun getCustomTag(peer: String): Long {
        // Returns 0 when the peer has no stored time.
        return if (mPreference.contains("$SP_KEY_TAG$peer")) mPreference.getLong("$SP_KEY_TAG$peer", 0) else 0;
    }

    @Synchronized
    fun updateCustomTag(peer: String) {
        // Stores seconds and commits synchronously.
        mPreference.edit()
            .putLong("$SP_KEY_TAG$peer", ExtTime.getTimeCurSecond().toLong())
            .commit()
        DevLogUtils.w(TAG, "updateCustomTag: $peer");
    }

    @Synchronized
    fun getDayFirstReceiveTime(peer: String): Long {
        return if (mPreference.contains("$SP_KEY_RECEIVE$peer")) mPreference.getLong("$SP_KEY_RECEIVE$peer", 0) else 0;
    }

    /**
     * //如果是我发的这里就不特殊经过了！
     * @param message 消息
     */
    @Synchronized
    fun updateDayFirstReceiveTime(message: V2TIMMessage) {
        // Only one-to-one messages from others are tracked.
        if (ExtV2TimMessage.isGroup(message) || message.isSelf) {
            return
        }

        var user = message.sender

        val history = if (mPreference.contains("$SP_KEY_RECEIVE$user")) mPreference.getLong("$SP_KEY_RECEIVE$user", 0) else 0;
        if (history > 0) {
            // The stored time is kept when the message is on the same day, so any other
            // day replaces it.
            if (ExtTime.timeIsSameOrAfterDay(message.timestamp, history) && ExtTime.timeIsSameOrAfterDay(history, message.timestamp)) {
                logW("updateDayFirstReceiveMsg: The day received first message time not-update from this $user -> ${message.timestamp}")
                return
            }

            val result = mPreference.edit()
                .putLong("$SP_KEY_RECEIVE$user", message.timestamp)
                .commit()
            if (result) {
                logW("updateDayFirstReceiveMsg: The day received first message time update from this $user -> ${message.timestamp}")
                return
            }
        }

        // Reached when nothing is stored yet, or when the commit above returned false; then the
        // same write is attempted once more.
        val result = mPreference.edit()
            .putLong("$SP_KEY_RECEIVE$user", message.timestamp)
            .commit()
        if (result) {
            logW("updateDayFirstReceiveMsg: The day received first message time insert from this $user -> ${message.timestamp}")
            return
        }
    }
}
