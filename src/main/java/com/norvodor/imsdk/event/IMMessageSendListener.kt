/*
 * A message listener that also hears about successfully sent messages.
 */
package com.norvodor.imsdk.event

import com.tencent.imsdk.v2.V2TIMMessage

open class IMMessageSendListener : IMMessageListener() {

    open fun onMsgSendSuccess(msg: V2TIMMessage) {}

}
