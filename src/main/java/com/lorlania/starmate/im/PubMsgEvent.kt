/*
 * Logs the ID of every new IM message, and for one-to-one (C2C) messages records the day's first
 * receive time through the IM preference manager.
 */
package com.lorlania.starmate.im

import com.norvodor.imsdk.event.IMMessageListener
import com.lorlania.starmate.im.preference.IMPreferenceMgr
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.isC2C
import com.yh.appbasic.logger.Logs

class PubMsgEvent : IMMessageListener() {

    override fun onNewMessages(msg: V2TIMMessage): Boolean {
        Logs.logW("onNewMessages: ${msg.msgID}")
        if (msg.isC2C) {
            IMPreferenceMgr.get().updateDayFirstReceiveTime(msg)
        }
        return false
    }
}
